/*
 * Memberless view interface, serving only as the view type for EmptyPresenter.
 */
package com.zalnerex.response.base.empty

interface EmptyView {
}
