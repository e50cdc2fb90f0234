/*
 * Declares an empty singleton object with no members.
 */
package vh

object e0_2
