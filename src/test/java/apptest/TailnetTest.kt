/*
 * Tests the XiaodaTailnet module through Launcher: enabling with an auth key and control URL,
 * disabling, logging out, and the status JSON and events each step prints. Enable and the other
 * commands print onTailnetEvent lines, which states() parses into JSON objects. Effects on Android
 * are checked through the service intents Robolectric records. Launcher is started again before
 * each test.
 */
package apptest

import launcher.Launcher
import java.net.InetAddress
import java.net.NetworkInterface
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TailnetTest {
    @Before fun start() { Launcher.start() }

    /**
     * Status prints exactly one line holding a JSON object.
     */
    private fun status() = JSONObject(Launcher.run("XiaodaTailnet.status").single())
    /**
     * Keeps only event lines and parses the JSON after the prefix, dropping plain return values.
     */
    private fun states(lines: List<String>) = lines.filter { it.startsWith("event onTailnetEvent ") }
        .map { JSONObject(it.substringAfter("event onTailnetEvent ")) }
    /**
     * The default key is derived from the URL, so each test has a distinct key; passing an empty
     * key exercises the login-needed path.
     */
    private fun enable(url: String, key: String = "tskey-$url") =
        Launcher.run("XiaodaTailnet.enable [\"$key\", \"$url\"]")
    /**
     * nextStartedService takes the next intent from Robolectric's queue, so each call returns a
     * different started service.
     */
    private fun startedService() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService

    @Test fun switchAndControlUrl() {
        val before = listOf("XiaodaTailnet.isEnabled", "XiaodaTailnet.controlUrl").flatMap(Launcher::run)
        // Before any enable, the switch is off and no control URL is stored.
        assertEquals(listOf("false", "null"), before)
        enable("https://one.control.test")
        // The URL is printed as a JSON string, so quote produces the exact expected line.
        val url = JSONObject.quote("https://one.control.test")
        assertEquals(listOf("true", url), listOf("XiaodaTailnet.isEnabled", "XiaodaTailnet.controlUrl").flatMap(Launcher::run))
        Launcher.run("XiaodaTailnet.logout")
        // Logout turns the switch off but leaves the control URL stored.
        assertEquals(listOf("false", url), listOf("XiaodaTailnet.isEnabled", "XiaodaTailnet.controlUrl").flatMap(Launcher::run))
    }

    @Test fun enableRunsNodeAndService() {
        val events = states(enable("https://two.control.test", "tskey-two")).map { it.getString("state") }
        // containsAll tolerates extra states and any order among the events enable prints.
        assertTrue(events.containsAll(listOf("Starting", "Running")))
        val status = status()
        assertEquals(listOf(true, true, "Running"), listOf(status["isEnabled"], status["isRunning"], status["stateLabel"]))
        val ip = status.getString("tailIP").split('.').map(String::toInt)
        assertEquals(100, ip[0]); assertTrue(ip[1] in 64..127)
        val extras = startedService().extras!!
        assertEquals(listOf("tskey-two", "https://two.control.test"), listOf(extras.getString("key"), extras.getString("control")))
        // The socks extra is the loopback host followed by a colon and a numeric port.
        assertTrue(extras.getString("socks")!!.matches(Regex(Regex.escape(InetAddress.getLoopbackAddress().hostAddress!!) + ":\\d+")))
        assertTrue(extras.getString("dataDir")!!.endsWith("/tailnet"))
    }

    @Test fun disableStopsNodeAndService() {
        enable("https://three.control.test")
        val events = states(Launcher.run("XiaodaTailnet.disable"))
        assertEquals(listOf("Stopped"), events.map { it.getString("state") })
        // The first call discards the start intent from enable, so the second call returns the
        // stop intent.
        startedService()
        assertTrue(startedService().action!!.endsWith("STOP"))
        val status = status()
        assertEquals(listOf(false, false, "Stopped"), listOf(status["isEnabled"], status["isRunning"], status["stateLabel"]))
        assertEquals("false", Launcher.run("XiaodaTailnet.isEnabled").single())
    }

    @Test fun logoutClearsNode() {
        enable("https://four.control.test")
        val events = states(Launcher.run("XiaodaTailnet.logout"))
        // Logout ends with a logout event; status then reports the node as off with no peers and
        // null state, running flag and address.
        assertEquals("logout", events.last().getString("type"))
        assertEquals("{\"isEnabled\":false,\"peers\":[],\"stateLabel\":null,\"isRunning\":null,\"tailIP\":null}",
            Launcher.run("XiaodaTailnet.status").single())
        // A second logout with no node still returns null rather than an error.
        assertEquals(listOf("null"), Launcher.run("XiaodaTailnet.logout"))
    }

    @Test fun interfaceListing() {
        val listed = states(enable("https://five.control.test")).first { it.has("interfaces") }.getJSONArray("interfaces")
        // Each expected entry is the interface name, index, MTU, four flag digits (up, multicast,
        // loopback, point-to-point), then each address with its scope suffix cut off and a slash
        // and prefix length appended.
        val expected = NetworkInterface.getNetworkInterfaces().toList().map { n ->
            val flags = listOf(n.isUp, n.supportsMulticast(), n.isLoopback, n.isPointToPoint).joinToString("") { if (it) "1" else "0" }
            (listOf(n.name, n.index, n.mtu, flags) + n.interfaceAddresses.map {
                it.address.hostAddress.substringBefore('%') + "/" + it.networkPrefixLength }).joinToString(" ")
        }
        assertEquals(expected, List(listed.length()) { listed.getString(it) })
    }

    @Test fun recentLogsAndForward() {
        // With no node running, recent logs are an empty array and forward answers 0.
        assertEquals(listOf("[]"), Launcher.run("XiaodaTailnet.recentLogs"))
        assertEquals(listOf("0"), Launcher.run("XiaodaTailnet.forward [\"peer\"]"))
    }

    @Test fun nodeWithoutKeyNeedsLogin() {
        val events = states(enable("https://six.control.test", ""))
        // With an empty key, every state reported is NeedsLogin and the node is not running.
        assertEquals(listOf("NeedsLogin"), events.map { it.getString("state") }.distinct())
        assertEquals(false, status()["isRunning"])
    }

    @Test fun tailAddressFollowsNodeState() {
        enable("https://seven.control.test")
        val first = status().getString("tailIP")
        Launcher.run("XiaodaTailnet.disable")
        enable("https://seven.control.test")
        // Disabling and enabling again keeps the same tail address, while a logout in between
        // yields a new one.
        assertEquals(first, status().getString("tailIP"))
        Launcher.run("XiaodaTailnet.logout")
        enable("https://seven.control.test")
        assertNotEquals(first, status().getString("tailIP"))
    }
}
