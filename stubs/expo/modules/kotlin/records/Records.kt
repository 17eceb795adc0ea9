// Stand-in for Expo modules core: the records API.
package expo.modules.kotlin.records

interface Record

annotation class Field
