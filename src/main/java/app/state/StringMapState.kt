package app.state

import java.util.HashMap

/**
 * State holder whose value is a HashMap from String keys to String values.
 */
class StringMapState : ge.a_2<HashMap<String, String>>()
