/*
 * The values FreeMethodDialog reports: NONE after cancel or back, GO_EARN_POINTS after OK.
 */
package indi.shinado.piping.bridge

interface IConfigBridge {
    enum class Status { NONE, GO_EARN_POINTS }
}
