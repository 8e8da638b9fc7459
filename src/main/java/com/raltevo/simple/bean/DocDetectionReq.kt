/*
 * Wraps a Base64-encoded image string in a mutable request field.
 */
package com.raltevo.simple.bean

class DocDetectionReq(var imageBase64: String)
