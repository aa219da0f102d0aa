/*
 * State holder specialised to a HashMap of string keys to string values.
 */
package app.state

import java.util.HashMap

class StringMapState : StateHolder<HashMap<String, String>>()
