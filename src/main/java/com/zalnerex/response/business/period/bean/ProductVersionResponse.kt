/*
 * Response that wraps the list of product versions. pvs may be null.
 */
package com.zalnerex.response.business.period.bean

class ProductVersionResponse {

    var pvs:MutableList<ProductVersionBean>?=null

}
