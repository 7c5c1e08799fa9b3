/*
 * Holds a reflection Type with a Gson JsonDeserializer, unchecked.
 */
package com.mitanex.mitanex.api

import com.google.gson.JsonDeserializer
import java.lang.reflect.Type

class Parser(val parserType: Type, val deserializer: JsonDeserializer<*>)
