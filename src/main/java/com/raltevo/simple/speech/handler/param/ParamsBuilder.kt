/*
 * Declares ParamsBuilder as an empty class with no members or behavior.
 */
package com.raltevo.simple.speech.handler.param

class ParamsBuilder
