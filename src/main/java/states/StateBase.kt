/*
 * An empty open base class with no members, for other types to extend.
 */
package states

open class StateBase
