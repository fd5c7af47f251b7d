/*
 * Exercises the app shell under Robolectric: splash routing by the stored consent flag, the
 * consent dialog's buttons and privacy link, the main tabs and menu entries, web pages, the
 * storage permission dialog, and a timestamp request made over HTTPS. The network test relies on
 * class-wide setup that makes a key pair and trust store with keytool, points the JVM's trust
 * store at that store and installs a ProxySelector. The selector reads the companion's tunnel
 * field, so a MockWebServer assigned there receives the client's traffic for NetHolder's host only
 * while the field is set. Main-thread work posted by the activities is run by idling the main
 * looper.
 */
package com.quadalia.baccha

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.cyvevik.net.AppConfig
import com.google.android.material.tabs.TabLayout
import com.velratix.oubin.web.CommonWebAct
import com.velratix.oubin.web.js.ScanTwoPermissionDialog
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.nio.file.Files
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(org.robolectric.RobolectricTestRunner::class)
class ShellTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Reads the consent flag from the same preferences and key that
     * acceptedConsentGoesStraightToMain writes, giving false when nothing is stored.
     */
    private fun accepted() = app.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
        .getBoolean(StringDecoder.decode(""), false)

    /**
     * Runs every task already due on the main looper; tab selection and page changes are posted,
     * so assertions that follow them need this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first search from the decor view: returns the view itself if it has the type,
     * otherwise the first match among its children in index order, or null when no descendant
     * matches.
     */
    private fun <T : View> Activity.find(type: Class<T>, view: View = window.decorView): T? =
        if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(type, g.getChildAt(it)) } }

    @Test
    fun acceptedConsentGoesStraightToMain() {
        // commit writes synchronously, so the flag is stored before the splash activity reads it
        // during setup.
        app.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).edit()
            .putBoolean(StringDecoder.decode(""), true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash starts MainActivity directly and finishes itself, with no consent dialog
        // shown in between.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    // AgreementSpan's detail colour is a hidden string, so the dialog's own code runs here with a plain colour.
    @Test
    fun consentAgreeStoresFlagDeclineDoesNotAndLinksOpenTheirPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        // Each call builds and shows a new dialog whose result listener appends to answers, so the
        // list records every button press across both dialogs in order.
        fun dialog() = object : ConsentDialog(activity) {
            override fun getLayoutId() = R.layout.item_r_conponpacket
            override fun getHeaderText() = "header"
            override fun getLinkColor() = Color.BLUE
            override fun formatDetail(textView: TextView, linkColor: Int): CharSequence = "detail"
        }.apply { setResultListener { answers += it }; show() }
        // Decline reports false and leaves the stored flag untouched.
        dialog().findViewById<View>(R.id.btn_decline).performClick()
        assertFalse(accepted())
        val agree = dialog()
        // Agree reports true, stores the flag and dismisses the dialog.
        agree.findViewById<View>(R.id.btn_agree).performClick()
        assertEquals(listOf(false, true), answers)
        assertTrue(accepted())
        assertFalse(agree.isShowing)

        // The privacy link starts an activity from the host, and that intent is replayed into
        // WebActivity to check which URL its web view loads.
        agree.openPrivacyPolicy()
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(AppConfig.docUrl2, shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun tabsSwitchPageIconAndColour() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        // Tab titles come from each tab's custom view and must match the configured titles in
        // order.
        assertEquals(AppConfig.tabTitles, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.title).text })
        tabs.getTabAt(2)!!.select()
        // The pager's page change is posted, so the looper is idled before currentItem is read.
        idle()
        assertEquals(2, main.findViewById<ViewPager2>(R.id.mainViewPager).currentItem)
        // Reads the title colour of tab i; after tab 2 is selected it carries the selected colour
        // and tab 0 the unselected one.
        fun color(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.title).currentTextColor
        assertEquals(main.getColor(R.color.tab_text_color_selected), color(2))
        assertEquals(main.getColor(R.color.tab_text_color_unselected), color(0))
    }

    @Test
    fun fetchDataLogsTheTimestamp() {
        val server = MockWebServer()
        // With the second argument true the server acts as a tunnel proxy: it answers the client's
        // CONNECT request in plain text and then switches to TLS with the socket factory made
        // here.
        server.useHttps(serverTls(), true)
        // The first response answers the CONNECT and upgrades the socket to TLS afterwards;
        // clearing its headers keeps it a bare tunnel reply.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders())
        // The second response is the real answer, served inside the tunnel, and its data value is
        // what the app is expected to log.
        server.enqueue(MockResponse().setBody("""{"code":200,"data":"1700000000000"}"""))
        // Assigning tunnel makes the ProxySelector route the host's requests through this server,
        // so it has to be set before MainActivity starts its fetch.
        tunnel = server
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val end = System.currentTimeMillis() + 10000
        // The response arrives off the main thread, so the loop idles the looper until the data
        // value is logged or 10 s of wall time pass.
        while (ShadowLog.getLogsForTag("").none { it.msg == "1700000000000" } && System.currentTimeMillis() < end) idle()
        assertTrue(ShadowLog.getLogsForTag("").any { it.msg == "1700000000000" })
        // The first recorded request is the CONNECT and is discarded; the second is the tunnelled
        // request checked below.
        server.takeRequest()
        val request = server.takeRequest()
        assertEquals("/tool-appbase-service/open/common/getTimeStamp/prdId=/64", request.path)
        // The Authorization header holds JSON whose packageName must be this app's package.
        assertEquals(app.packageName, JSONObject(request.getHeader("Authorization")!!).getString("packageName"))
        // Clearing tunnel before shutdown sends every later request without a proxy.
        tunnel = null
        server.shutdown()
    }

    @Test
    fun menuEntriesOpenAboutAndDocPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab 3 holds the menu page, and idling lets the pager show it before its views are looked
        // up.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
        idle()
        assertNotNull(main.findViewById<ImageView>(R.id.image_one).drawable)
        main.findViewById<View>(R.id.layout_two).performClick()
        // layout_two opens a page whose URL travels in an extra named by CipherUtil.decrypt.
        assertEquals(AppConfig.docUrl1, shadowOf(main).nextStartedActivity.getStringExtra(CipherUtil.decrypt("REZU")))
        main.findViewById<View>(R.id.layout_one).performClick()
        // layout_one starts AboutActivity; replaying that intent builds it, and its back button
        // finishes it.
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        about.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun commonWebActShowsItsUrl() {
        // The URL goes in the "url" extra, and the web view is found by type through find rather
        // than by id.
        val act = Robolectric.buildActivity(CommonWebAct::class.java, Intent().putExtra("url", "https://server.example/p")).setup().get()
        idle()
        assertEquals("https://server.example/p", shadowOf(act.find(WebView::class.java)).lastLoadedUrl)
    }

    @Test
    fun storageDialogGrantCallsListenerDenialCloses() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        var confirmed = 0
        val listener = object : ScanTwoPermissionDialog.OnPermissionConfirmListener {
            override fun onPermissionConfirm() { confirmed++ }
        }
        val denied = ScanTwoPermissionDialog(controller.get(), listener).apply { show() }
        // Without the storage grant, confirming and then passing through pause and resume leaves
        // the dialog closed and the listener uncalled.
        denied.findViewById<View>(R.id.tv_permission_confirm).performClick()
        controller.pause().resume()
        assertFalse(denied.isShowing)
        assertEquals(0, confirmed)
        // Once the permission is granted, confirm calls the listener exactly once and dismisses
        // the dialog.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        val granted = ScanTwoPermissionDialog(controller.get(), listener).apply { show() }
        granted.findViewById<View>(R.id.tv_permission_confirm).performClick()
        assertEquals(1, confirmed)
        assertFalse(granted.isShowing)
    }

    companion object {
        /**
         * Shared between the tests and the ProxySelector installed once per class; while it is
         * null every request goes without a proxy.
         */
        private var tunnel: MockWebServer? = null
        /**
         * Set by serveServerExample and read by serverTls, so serverTls works only after the class
         * setup has run.
         */
        private lateinit var keyStore: File

        // Made in the test, where the sandbox's TLS provider is in place.
        private fun serverTls(): javax.net.ssl.SSLSocketFactory {
            // Loads the server key pair keytool wrote, using the store password passed to every
            // keytool call.
            val keys = KeyStore.getInstance("PKCS12").apply { keyStore.inputStream().use { load(it, "secret".toCharArray()) } }
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "secret".toCharArray()) }
            // Null trust managers and random source make SSLContext use its defaults; only the
            // server side needs the key managers.
            return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }.socketFactory
        }

        // NetHolder's base URL is https://server.example/: the client reaches it through MockWebServer as a
        // CONNECT proxy, with a certificate made here and trusted through the JVM's trust store setting.
        @BeforeClass
        @JvmStatic
        fun serveServerExample() {
            val dir = Files.createTempDirectory("tls").toFile()
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            // Runs the JDK's keytool with the shared store password and fails setup unless it
            // exits with 0.
            fun run(vararg args: String) = assertEquals(0, ProcessBuilder(keytool, *args, "-storepass", "secret").start().waitFor())
            // The certificate names the host in both CN and the SAN extension, since hostname
            // checks match against the SAN.
            run("-genkeypair", "-alias", "s", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=server.example",
                "-ext", "SAN=dns:server.example", "-keystore", "$dir/s.p12")
            run("-exportcert", "-alias", "s", "-keystore", "$dir/s.p12", "-file", "$dir/s.crt")
            // The exported certificate alone is imported into a second store, which then serves as
            // the JVM trust store.
            run("-importcert", "-noprompt", "-alias", "s", "-file", "$dir/s.crt", "-keystore", "$dir/t.p12")
            System.setProperty("javax.net.ssl.trustStore", "$dir/t.p12")
            System.setProperty("javax.net.ssl.trustStorePassword", "secret")
            keyStore = File(dir, "s.p12")
            // Only the one host goes through the tunnel, and only while tunnel is set; every other
            // URI gets NO_PROXY.
            ProxySelector.setDefault(object : ProxySelector() {
                override fun select(uri: URI): List<Proxy> =
                    listOf(tunnel?.takeIf { uri.host == "server.example" }?.toProxyAddress() ?: Proxy.NO_PROXY)
                // Reports of failed proxy connections are ignored.
                override fun connectFailed(uri: URI?, sa: SocketAddress?, e: IOException?) {}
            })
        }
    }
}
