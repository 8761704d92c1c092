/*
 * Declares a single no-argument callback, onItemClick, for implementers to react to an item click.
 */
package com.zalnerex.response.control.listener

interface IClickAppInfoItem {
  fun onItemClick()
}
