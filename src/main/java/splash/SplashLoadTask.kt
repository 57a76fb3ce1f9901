/*
 * Runs one of two background jobs on an AsyncTask, picked by mode: building an ad page URL for an
 * AdWebLoader, or downloading a JSON configuration for a SplashActivity. doInBackground does the
 * blocking work (a bounded wait on a future, or a synchronous HTTP GET) and returns a string or
 * null. onPostExecute then uses that string on the main thread. In mode 0 it loads the string into
 * the loader's WebView. In mode 1 it parses the JSON, copies its fields into intent extras and
 * starts one of three activities. target is cast to the type its mode implies, so the
 * constructors' pairing of mode and target must hold.
 */
package splash

import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import android.widget.Toast

import com.google.android.gms.internal.ads.df
import com.google.android.gms.internal.ads.l8
import com.google.android.gms.internal.ads.m8
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.MainActivity
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.GamesActivity
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.SplashActivity
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.TrafficActivity

import http.Headers
import http.SourceResponseBody
import http.UrlBuilder

import httpcall.HttpCall

import httputil.HttpUtil

import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import logging.Logger

import net.Request

import org.json.JSONObject

// Mode 0 builds the ad page URL for an AdWebLoader; mode 1 fetches the splash configuration.
class SplashLoadTask private constructor(var mode: Int, val target: Any) : AsyncTask<Void, Void, String?>() {
   constructor(loader: AdWebLoader) : this(0, loader)
   constructor(activity: SplashActivity) : this(1, activity)
   /**
    * variant is ignored, so this builds the same mode-1 task as the one-argument constructor.
    */
   constructor(activity: SplashActivity, variant: Int) : this(activity)


   override fun doInBackground(vararg params: Void?): String? {

      when (mode) {
         0 -> {
            val adWebLoader = target as AdWebLoader
            try {
               // Waits at most one second for the future. On interruption, failure or timeout the
               // exception is only logged and adData is left unchanged, so the URL may be built
               // without ad data.
               adWebLoader.adData = adWebLoader.adDataFuture[1000L, TimeUnit.MILLISECONDS] as l8?
            } catch (ex: InterruptedException) {
               Logger.log("", ex)
            } catch (ex: ExecutionException) {
               Logger.log("", ex)
            } catch (ex: TimeoutException) {
               Logger.log("", ex)
            }
            val uriBuilder = Uri.Builder()
            uriBuilder.scheme("https://")
            uriBuilder.appendEncodedPath(df.d.m() as String?).appendQueryParameter("query", adWebLoader.adRequest.query).appendQueryParameter("pubId", adWebLoader.adRequest.publisherId).appendQueryParameter("mappver", adWebLoader.adRequest.appVersion)

            // These entries are appended after the three fixed parameters, in the map's iteration
            // order. A key equal to a fixed name such as query is added as a second parameter and
            // does not replace the first.
            val queryParams = adWebLoader.adRequest.queryParams
            for (str in queryParams.keys) uriBuilder.appendQueryParameter(str, queryParams[str])

            val uri = uriBuilder.build()
            var uri0 = uri

            // The URI goes through l8.c only when ad data is present. An m8 thrown there is logged
            // and the unmodified URI is used.
            val adData = adWebLoader.adData
            if (adData != null) {
               try {
                  val context = adWebLoader.context
                  val e = adData.b.e(context)
                  uri0 = l8.c(uri, e)
               } catch (ex: m8) {
                  Logger.log("Unable to process ad data", ex)
               }
            }

            // Only the encoded query survives, after a '#' on the base URL. For example, base B
            // with query query=x&pubId=y gives B#query=x&pubId=y, and the path built above does
            // not appear.
            return adWebLoader.baseUrl() + "#" + uri0.encodedQuery
         }
         else -> {
            // A splash.config.url system property overrides the built-in address.
            var url: String = System.getProperty("splash.config.url", "https://drive.google.com/uc?export=download&id=YOUR_FILE_ID")
            Log.w("PS2 Emulator", "SPLASH background")
            val headers = emptyMap<String, String>()
            val args = ArrayList<String>(20)
            // WebSocket schemes are requested over their HTTP equivalents
            if (url.startsWith("ws:", ignoreCase = true)) {
               val substring = url.substring("ws:".length)

               url = "http:$substring"
            } else if (url.startsWith("wss:", ignoreCase = true)) {
               val substring = url.substring("wss:".length)

               url = "https:$substring"
            }
            val urlBuilder = UrlBuilder()
            urlBuilder.parse(null, url)
            val url0 = urlBuilder.build()
            // args is never filled, so the request carries no extra headers.
            val h = Headers(args.toTypedArray())
            var map = headers
            // headers is always empty here, so only the first branch runs. The other branch would
            // freeze an insertion-ordered copy.
            if (headers.isEmpty()) {

               map = emptyMap()
            } else {

               map = Collections.unmodifiableMap(LinkedHashMap(headers))
            }


            val request = Request(url0, "GET", h, null, map)

            Log.w("PS2 Emulator", "SPLASH 1")
            try {
               // execute blocks this worker thread until a response arrives or an IOException is
               // thrown. use closes the response on every path, including the early return below.
               val response = HttpCall((target as SplashActivity).httpClient, request, false).execute()
               response.use {
                  Log.w("PS2 Emulator", "SPLASH 2")

                  val f = response.body
                  if (f != null) {
                     Log.w("PS2 Emulator", "SPLASH 3")
                     // Reads the whole body as text. The charset is whatever
                     // HttpUtil.readBomAsCharset picks from the stream and the body's declared
                     // charset, and the source is closed afterwards.
                     val string = (f as SourceResponseBody).source.use { it.readString(HttpUtil.readBomAsCharset(it, f.charset())) }
                     return string

                  }
               }
            } catch (e: IOException) {
               // An I/O failure falls through to return null, which onPostExecute reports as a
               // connection problem.
               Log.w("PS2 Emulator", "SPLASH 4")
               println(e)

            }
            // Reached after an I/O failure or when the response has no body.
            Log.w("PS2 Emulator", "SPLASH 5")
            return null


         }
      }
   }

   override fun onPostExecute(o: String?) {
      val s = o
      when (mode) {
         0 -> {
            val adWebLoader = target as AdWebLoader

            // Nothing is loaded if the loader has no WebView or no string was produced.
            if (adWebLoader.webView != null && s != null) adWebLoader.webView!!.loadUrl(s)


            return
         }
         else -> {
            Log.w("PS2 Emulator", "SPLASH 6")
            if (s != null) {
               Log.w("PS2 Emulator", "SPLASH 7")

               try {

                  // Every key is read with getString. Malformed JSON or any missing key throws,
                  // and the catch below turns that into the connection toast.
                  val jSONObject = JSONObject(s)
                  val admobBanner1 = jSONObject.getString("admobBanner")
                  val admobInterstitial1 = jSONObject.getString("admobInterstitial")
                  val showAdmob = jSONObject.getString("showAdmob")
                  val showApplovin = jSONObject.getString("showApplovin")
                  val menuAds = jSONObject.getString("showMenu")
                  val crash = jSONObject.getString("crash")
                  val applovinBanner1 = jSONObject.getString("applovinBanner")
                  val applovinInterstitial1 = jSONObject.getString("applovinInterstitial")
                  val sendTraffic = jSONObject.getString("sendTraffic")
                  val trafficAppLink = jSONObject.getString("trafficAppLink")
                  Log.w("PS2 Emulator", "SPLASH 8 : $s")

                  val applovinBannerId = applovinBanner1
                  val applovinInterId = applovinInterstitial1
                  // All three intents get identical extras and differ only in their destination.
                  val i1 = Intent(target as SplashActivity, GamesActivity::class.java)
                  val i2 = Intent(target as SplashActivity, TrafficActivity::class.java)

                  val i3 = Intent(target as SplashActivity, MainActivity::class.java)
                  i1.putExtra("banner1", admobBanner1)
                  i1.putExtra("interstitial1", admobInterstitial1)
                  i1.putExtra("showAdmob", showAdmob)
                  i1.putExtra("showApplovin", showApplovin)
                  i1.putExtra("showMenu", menuAds)
                  i1.putExtra("crash", crash)
                  i1.putExtra("sendTraffic", sendTraffic)
                  i1.putExtra("appLink", trafficAppLink)
                  i1.putExtra("applovinInterstitial", applovinInterId)
                  i1.putExtra("applovinBanner", applovinBannerId)
                  i2.putExtra("banner1", admobBanner1)
                  i2.putExtra("interstitial1", admobInterstitial1)
                  i2.putExtra("showAdmob", showAdmob)
                  i2.putExtra("showApplovin", showApplovin)
                  i2.putExtra("showMenu", menuAds)
                  i2.putExtra("crash", crash)
                  i2.putExtra("sendTraffic", sendTraffic)
                  i2.putExtra("appLink", trafficAppLink)
                  i2.putExtra("applovinInterstitial", applovinInterId)
                  i2.putExtra("applovinBanner", applovinBannerId)
                  i3.putExtra("banner1", admobBanner1)
                  i3.putExtra("interstitial1", admobInterstitial1)
                  i3.putExtra("showAdmob", showAdmob)
                  i3.putExtra("showApplovin", showApplovin)
                  i3.putExtra("showMenu", menuAds)
                  i3.putExtra("crash", crash)
                  i3.putExtra("sendTraffic", sendTraffic)
                  i3.putExtra("appLink", trafficAppLink)
                  i3.putExtra("applovinInterstitial", applovinInterId)
                  i3.putExtra("applovinBanner", applovinBannerId)

                  // Checks run in this order, all ignoring case: crash yes exits the process;
                  // otherwise showMenu no opens MainActivity, then sendTraffic yes opens
                  // TrafficActivity, and anything else opens GamesActivity. For example, crash no,
                  // showMenu YES and sendTraffic Yes lead to TrafficActivity. Whenever an activity
                  // starts, the splash activity is then finished.
                  if (crash.equals("yes", ignoreCase = true)) System.exit(0) else if (menuAds.equals("no", ignoreCase = true)) (target as SplashActivity).startActivity(i3) else if (sendTraffic.equals("yes", ignoreCase = true)) (target as SplashActivity).startActivity(i2) else (target as SplashActivity).startActivity(i1)

                  (target as SplashActivity).finish()
               } catch (e: Exception) {
                  // Any exception from parsing or starting an activity shows this toast, skips
                  // finish and leaves the splash activity open.
                  Toast.makeText((target as SplashActivity).applicationContext, "check your internet connection..", Toast.LENGTH_SHORT).show()
               }
            } else {
               // A null result means the request failed or returned no body. The user sees a toast
               // and the splash activity stays.
               Toast.makeText((target as SplashActivity).applicationContext, "Check your internet connection..", Toast.LENGTH_SHORT).show()
            }

            return
         }
      }
   }
}
