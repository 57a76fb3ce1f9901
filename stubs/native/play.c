/*
 * Stand-in for libPlay, the native emulator core (not rebuilt, and not an emulator): the JNI
 * functions the app's Java classes declare. It keeps a registry of game files, a booted image with
 * save-state slots, the pad's button and axis state and boolean settings, all in memory.
 */
#include <jni.h>
#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/stat.h>

#define JNI_NAME(cls, fn) Java_com_velvanix_androidmobileps2emuladorps2emulatorps2games_system_##cls##_##fn

static void throwRuntime(JNIEnv *env, const char *message)
{
	(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/RuntimeException"), message);
}

static int hasExtension(const char *path, const char *extension)
{
	size_t length = strlen(path), extLength = strlen(extension);
	return length >= extLength && strcasecmp(path + length - extLength, extension) == 0;
}

static int isRegularFile(const char *path)
{
	struct stat info;
	return stat(path, &info) == 0 && S_ISREG(info.st_mode);
}

/* Bootables: the registered game files. */

static const char *gameExtensions[] = {".iso", ".cso", ".bin", ".elf"};
static char **bootables;
static int bootableCount;

static int registerBootable(const char *path)
{
	int isGame = 0;
	for (size_t i = 0; i < sizeof(gameExtensions) / sizeof(gameExtensions[0]); i++) {
		isGame |= hasExtension(path, gameExtensions[i]);
	}
	if (!isGame || !isRegularFile(path)) {
		return 0;
	}
	for (int i = 0; i < bootableCount; i++) {
		if (strcmp(bootables[i], path) == 0) {
			return 1;
		}
	}
	bootables = realloc(bootables, sizeof(char *) * (bootableCount + 1));
	bootables[bootableCount++] = strdup(path);
	return 1;
}

static void scanFolder(const char *folder)
{
	DIR *dir = opendir(folder);
	if (dir == NULL) {
		return;
	}
	struct dirent *entry;
	while ((entry = readdir(dir)) != NULL) {
		if (strcmp(entry->d_name, ".") == 0 || strcmp(entry->d_name, "..") == 0) {
			continue;
		}
		char path[4096];
		snprintf(path, sizeof(path), "%s/%s", folder, entry->d_name);
		struct stat info;
		if (stat(path, &info) == 0 && S_ISDIR(info.st_mode)) {
			scanFolder(path);
		} else {
			registerBootable(path);
		}
	}
	closedir(dir);
}

static void scanPaths(JNIEnv *env, jobjectArray paths)
{
	jsize count = (*env)->GetArrayLength(env, paths);
	for (jsize i = 0; i < count; i++) {
		jstring path = (*env)->GetObjectArrayElement(env, paths, i);
		const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
		scanFolder(chars);
		(*env)->ReleaseStringUTFChars(env, path, chars);
	}
}

JNIEXPORT void JNICALL JNI_NAME(BootablesInterop, PurgeInexistingFiles)(JNIEnv *env, jclass cls)
{
	int kept = 0;
	for (int i = 0; i < bootableCount; i++) {
		if (isRegularFile(bootables[i])) {
			bootables[kept++] = bootables[i];
		} else {
			free(bootables[i]);
		}
	}
	bootableCount = kept;
}

JNIEXPORT void JNICALL JNI_NAME(BootablesInterop, scanBootables)(JNIEnv *env, jclass cls, jobjectArray paths)
{
	scanPaths(env, paths);
}

/* A full scan also drops the files that are gone before walking the folders again. */
JNIEXPORT void JNICALL JNI_NAME(BootablesInterop, fullScanBootables)(JNIEnv *env, jclass cls, jobjectArray paths)
{
	JNI_NAME(BootablesInterop, PurgeInexistingFiles)(env, cls);
	scanPaths(env, paths);
}

JNIEXPORT jboolean JNICALL JNI_NAME(BootablesInterop, tryRegisterBootable)(JNIEnv *env, jclass cls, jstring path)
{
	const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
	int registered = registerBootable(chars);
	(*env)->ReleaseStringUTFChars(env, path, chars);
	return registered ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL JNI_NAME(BootablesInterop, IsBootableExecutablePath)(JNIEnv *env, jclass cls, jstring path)
{
	const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
	int executable = hasExtension(chars, ".elf");
	(*env)->ReleaseStringUTFChars(env, path, chars);
	return executable ? JNI_TRUE : JNI_FALSE;
}

/*
 * One element per registered game. Bootable is abstract and has no members to fill, so every
 * element is null and the sort order has nothing to arrange.
 */
JNIEXPORT jobjectArray JNICALL JNI_NAME(BootablesInterop, getBootables)(JNIEnv *env, jclass cls, jint sortBy)
{
	jclass bootableClass = (*env)->FindClass(env, "com/velvanix/androidmobileps2emuladorps2emulatorps2games/system/Bootable");
	return (*env)->NewObjectArray(env, bootableCount, bootableClass, NULL);
}

/* Titles come from a game database that the stand-in does not have. */
JNIEXPORT void JNICALL JNI_NAME(BootablesInterop, fetchGameTitles)(JNIEnv *env, jclass cls)
{
}

/* NativeInterop: the booted game, its save-state slots and the render surface. */

#define SLOT_COUNT 10

static char bootedPath[4096];
static char savedPaths[SLOT_COUNT][4096];
static jobject surface;

static void boot(JNIEnv *env, jstring path)
{
	const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
	FILE *file = isRegularFile(chars) ? fopen(chars, "rb") : NULL;
	if (file == NULL) {
		char message[4200];
		snprintf(message, sizeof(message), "Failed to open %s", chars);
		throwRuntime(env, message);
	} else {
		fclose(file);
		snprintf(bootedPath, sizeof(bootedPath), "%s", chars);
	}
	(*env)->ReleaseStringUTFChars(env, path, chars);
}

JNIEXPORT void JNICALL JNI_NAME(NativeInterop, loadElf)(JNIEnv *env, jclass cls, jstring path)
{
	boot(env, path);
}

JNIEXPORT void JNICALL JNI_NAME(NativeInterop, bootDiskImage)(JNIEnv *env, jclass cls, jstring path)
{
	boot(env, path);
}

static int checkSlot(JNIEnv *env, jint slot)
{
	if (bootedPath[0] == '\0') {
		throwRuntime(env, "No game is running");
		return 0;
	}
	if (slot < 0 || slot >= SLOT_COUNT) {
		throwRuntime(env, "No such save state slot");
		return 0;
	}
	return 1;
}

JNIEXPORT void JNICALL JNI_NAME(NativeInterop, saveState)(JNIEnv *env, jclass cls, jint slot)
{
	if (checkSlot(env, slot)) {
		snprintf(savedPaths[slot], sizeof(savedPaths[slot]), "%s", bootedPath);
	}
}

/* A slot holds the state of the game that saved it; another game's state does not load. */
JNIEXPORT void JNICALL JNI_NAME(NativeInterop, loadState)(JNIEnv *env, jclass cls, jint slot)
{
	if (checkSlot(env, slot) && strcmp(savedPaths[slot], bootedPath) != 0) {
		throwRuntime(env, "No state saved in this slot");
	}
}

JNIEXPORT void JNICALL JNI_NAME(NativeInterop, setupGsHandler)(JNIEnv *env, jclass cls, jobject newSurface)
{
	if (surface != NULL) {
		(*env)->DeleteGlobalRef(env, surface);
	}
	surface = newSurface != NULL ? (*env)->NewGlobalRef(env, newSurface) : NULL;
}

/* The stand-in has no virtual machine to run, so resuming the booted game changes nothing. */
JNIEXPORT void JNICALL JNI_NAME(NativeInterop, resumeVirtualMachine)(JNIEnv *env, jclass cls)
{
}

/* InputManager: the pad's state and its on-screen layout. */

#define BUTTON_COUNT 14
#define AXIS_COUNT 4

static jboolean buttonStates[BUTTON_COUNT];
static jfloat axisStates[AXIS_COUNT];

JNIEXPORT void JNICALL JNI_NAME(InputManager, setButtonState)(JNIEnv *env, jclass cls, jint button, jboolean value)
{
	if (button >= 0 && button < BUTTON_COUNT) {
		buttonStates[button] = value;
	}
}

JNIEXPORT void JNICALL JNI_NAME(InputManager, setAxisState)(JNIEnv *env, jclass cls, jint axis, jfloat value)
{
	if (axis >= 0 && axis < AXIS_COUNT) {
		axisStates[axis] = value;
	}
}

/*
 * The layout for a screen of the given size, one item a line, bounds as left top right bottom:
 * "button <id> <bounds> <label>" and "stick <x axis> <y axis> <bounds>". Sizes follow the screen's
 * height, or half its width where that is less (a tall screen), so that no two controls overlap;
 * the directions sit on the left, the face buttons on the right, the shoulders in the top corners,
 * select and start and the two sticks in the middle.
 */
JNIEXPORT jstring JNICALL JNI_NAME(InputManager, getVirtualPadItems)(JNIEnv *env, jclass cls, jfloat width, jfloat height)
{
	float u = (height < width / 2 ? height : width / 2) / 6, bottom = height - 2 * u, left = 2 * u, right = width - 2 * u, middle = width / 2;
	struct { const char *label; float x, y, w, h; } buttons[BUTTON_COUNT] = {
		{"\xe2\x96\xb2", left, bottom - u, u, u}, {"\xe2\x96\xbc", left, bottom + u, u, u},
		{"\xe2\x97\x80", left - u, bottom, u, u}, {"\xe2\x96\xb6", left + u, bottom, u, u},
		{"SELECT", middle - u, height - u / 2, 1.5f * u, u / 2}, {"START", middle + u, height - u / 2, 1.5f * u, u / 2},
		{"\xe2\x96\xa1", right - u, bottom, u, u}, {"\xe2\x96\xb3", right, bottom - u, u, u},
		{"\xe2\x97\x8b", right + u, bottom, u, u}, {"\xe2\x9c\x95", right, bottom + u, u, u},
		{"L1", 1.25f * u, 1.5f * u, 1.5f * u, u / 2}, {"L2", 1.25f * u, u / 2, 1.5f * u, u / 2},
		{"R1", width - 1.25f * u, 1.5f * u, 1.5f * u, u / 2}, {"R2", width - 1.25f * u, u / 2, 1.5f * u, u / 2},
	};
	char text[2048];
	size_t length = 0;
	for (int i = 0; i < BUTTON_COUNT; i++) {
		float halfW = buttons[i].w / 2, halfH = buttons[i].h / 2;
		length += snprintf(text + length, sizeof(text) - length, "button %d %.1f %.1f %.1f %.1f %s\n", i,
			buttons[i].x - halfW, buttons[i].y - halfH, buttons[i].x + halfW, buttons[i].y + halfH, buttons[i].label);
	}
	for (int stick = 0; stick < 2; stick++) {
		float x = stick == 0 ? middle - 1.5f * u : middle + 1.5f * u, y = bottom;
		length += snprintf(text + length, sizeof(text) - length, "stick %d %d %.1f %.1f %.1f %.1f\n",
			2 * stick, 2 * stick + 1, x - u / 2, y - u / 2, x + u / 2, y + u / 2);
	}
	return (*env)->NewStringUTF(env, text);
}

/* SettingsManager: boolean settings by name. */

#define SETTING_COUNT 64

static char *settingNames[SETTING_COUNT];
static jboolean settingValues[SETTING_COUNT];

static int findSetting(JNIEnv *env, jstring name, int create)
{
	const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
	int found = -1;
	for (int i = 0; i < SETTING_COUNT && settingNames[i] != NULL && found < 0; i++) {
		if (strcmp(settingNames[i], chars) == 0) {
			found = i;
		}
	}
	for (int i = 0; create && found < 0 && i < SETTING_COUNT; i++) {
		if (settingNames[i] == NULL) {
			settingNames[i] = strdup(chars);
			found = i;
		}
	}
	(*env)->ReleaseStringUTFChars(env, name, chars);
	return found;
}

/* A setting registered again keeps its value. */
JNIEXPORT void JNICALL JNI_NAME(SettingsManager, registerPreferenceBoolean)(JNIEnv *env, jclass cls, jstring name, jboolean defaultValue)
{
	if (findSetting(env, name, 0) < 0) {
		int index = findSetting(env, name, 1);
		if (index < 0) {
			throwRuntime(env, "Too many settings");
		} else {
			settingValues[index] = defaultValue;
		}
	}
}

JNIEXPORT jboolean JNICALL JNI_NAME(SettingsManager, getPreferenceBoolean)(JNIEnv *env, jclass cls, jstring name)
{
	int index = findSetting(env, name, 0);
	if (index < 0) {
		throwRuntime(env, "Setting not registered");
		return JNI_FALSE;
	}
	return settingValues[index];
}

/* The stand-in keeps its settings in memory only, so there is no file to write. */
JNIEXPORT void JNICALL JNI_NAME(SettingsManager, save)(JNIEnv *env, jclass cls)
{
}
