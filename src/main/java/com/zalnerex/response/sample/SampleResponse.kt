/*
 * Mutable holder for a sample reply's status code, description and result strings.
 */
package com.zalnerex.response.sample

import java.util.ArrayList

data class SampleResponse(var statusCode:String,var desc:String,var result:ArrayList<String>) {
}
