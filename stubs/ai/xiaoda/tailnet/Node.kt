// Stand-in for the tailnet library binding (ai.xiaoda.tailnet, native code) and its control server,
// which cannot be had here. A node keeps a node key and its login in its state directory, reads the
// device's interfaces when it starts, takes a tail address in 100.64.0.0/10 from a hash of its key
// and reports each state to its listener. It sends no network traffic.
package ai.xiaoda.tailnet

import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom

class Node(
    stateDir: String,
    private val hostName: String,
    private val interfaceSource: InterfaceSource,
    private val listener: (state: String, interfaces: List<String>?) -> Unit
) {
    private val dir = File(stateDir)
    private val keyFile = File(dir, "node.key")
    private val loginFile = File(dir, "control")
    private var nodeId = ""
    private var control = ""
    var stateLabel = "NoState"
        private set
    var tailIP = emptyList<String>()
        private set
    val isRunning get() = stateLabel == "Running"

    // A node logged in before comes up from its state directory; any other waits for a login.
    @Synchronized
    fun start() {
        val interfaces = interfaceSource.interfaces().lines().filter { it.isNotEmpty() }
        if (loginFile.exists()) up(interfaces) else report("NeedsLogin", interfaces)
    }

    // The control server takes any non-empty auth key; without one a node logged in before stays as it is.
    @Synchronized
    fun login(controlUrl: String?, authKey: String?) {
        if (controlUrl.isNullOrEmpty() || authKey.isNullOrEmpty()) {
            if (!loginFile.exists()) report("NeedsLogin")
            return
        }
        dir.mkdirs()
        loginFile.writeText(controlUrl)
        up(null)
    }

    @Synchronized
    fun stop() = down("Stopped")

    @Synchronized
    fun logout() {
        dir.deleteRecursively()
        down("NeedsLogin")
    }

    // The other nodes logged in to the same control server.
    @Synchronized
    fun netmapPeers(): List<String> =
        if (isRunning) Control.nets[control].orEmpty().filterKeys { it != nodeId }.values.toList() else emptyList()

    private fun up(interfaces: List<String>?) {
        report("Starting", interfaces)
        if (!keyFile.exists()) keyFile.writeBytes(ByteArray(32).also { SecureRandom().nextBytes(it) })
        val hash = MessageDigest.getInstance("SHA-256").digest(keyFile.readBytes())
        val host = (hash[0].toInt() and 0x3f shl 16) or (hash[1].toInt() and 0xff shl 8) or (hash[2].toInt() and 0xff)
        tailIP = listOf("100.${64 + (host shr 16)}.${host shr 8 and 255}.${host and 255}")
        nodeId = hash.joinToString("") { "%02x".format(it) }
        control = loginFile.readText()
        Control.nets.getOrPut(control) { mutableMapOf() }[nodeId] = "$hostName ${tailIP[0]}"
        report("Running")
    }

    private fun down(state: String) {
        Control.nets[control]?.remove(nodeId)
        tailIP = emptyList()
        report(state)
    }

    private fun report(state: String, interfaces: List<String>? = null) {
        stateLabel = state
        listener(state, interfaces)
    }
}

/** The control server: the nodes logged in under each control URL, by node id (a hash of its key). */
private object Control {
    val nets = mutableMapOf<String, MutableMap<String, String>>()
}
