/*
 * Empty open class with no members that other classes may extend.
 */
package app.stream

open class Placeholder
