/*
 * Shows the home menu as rows rebuilt from scratch whenever the view model publishes a list, which
 * happens twice per resume: first a list with no badge, then one carrying the waiting count once
 * the request succeeds. onResume triggers that fetch, and the observer set up in initView turns
 * each list into inflated rows. Tapping the bookmarks row opens BookmarksActivity, and any other
 * row goes through toBrowseInfoActivity with the row's type.
 */
package com.zalnerex.response.browser.guard

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zalnerex.response.browser.guard.bookmarks.BookmarksActivity
import com.zalnerex.response.browser.guard.browse_info.toBrowseInfoActivity

class HomeActivity : BaseActivity() {

    /**
     * Lazy, so the provider is only asked once the activity exists; it returns the same view model
     * instance across configuration changes.
     */
    private val model: HomeViewModel by lazy {
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    override fun layoutResId(): Int {
        return R.layout.browser_guard_activity_home
    }

    override fun initView() {
        TitleHelper.bind(this, R.string.browser_guard_title_home)

        val layout = findViewById<LinearLayout>(R.id.linearContent)

        // Runs on every emission, so each list fully replaces the rows built before it.
        model.listModel.observe(this,
            { list ->
                addItemView(layout, list)
            })
    }

    /**
     * Fetching on every resume refreshes the waiting count after the user returns from a detail
     * screen.
     */
    override fun onResume() {
        super.onResume()
        model.requestData()
    }

    private fun addItemView(parent: ViewGroup, list: List<HomeItemBean>) {
        // Without clearing first, each emission would append a second set of rows below the old
        // ones.
        parent.removeAllViews()
        list.forEach { bean ->
            val view = layoutInflater.inflate(R.layout.browser_guard_item_home, parent, false)
            view.setOnClickListener { v ->
                if (bean.type == BrowseInfoItemType.BOOKMARKS) {
                    // If this screen was started without a stuId extra, 0 is what gets forwarded.
                    val intent = Intent(this, BookmarksActivity::class.java)
                    // Pass the student id this screen was opened with on to the bookmarks screen
                    intent.putExtra("stuId", this@HomeActivity.intent.getLongExtra("stuId", 0L))
                    startActivity(intent)
                } else {
                    toBrowseInfoActivity(this, bean.type)
                }
            }
            val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
            val tvNum = view.findViewById<TextView>(R.id.tvNum)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            val tvContent = view.findViewById<TextView>(R.id.tvContent)
            ivIcon.setImageResource(bean.iconResId)
            // A blank num hides the badge entirely; for example, a count of 0 arrives as "" and
            // the badge is GONE, while a count of 3 arrives as "3" and is shown.
            bean.num.apply {
                if (this.isBlank()) {
                    tvNum.visibility = View.GONE
                } else {
                    tvNum.visibility = View.VISIBLE
                }
                tvNum.text = this
            }
            tvTitle.text = bean.title
            tvContent.text = bean.info
            parent.addView(view)
        }
    }
}
