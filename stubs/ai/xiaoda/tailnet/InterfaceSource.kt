// Stand-in for the tailnet library binding: where it reads the device's interface list.
package ai.xiaoda.tailnet

interface InterfaceSource {
    fun interfaces(): String
}
