/*
 * Checks how ExpandAdapter wraps an ItemAdapter with header views. Adding or clearing headers
 * updates the inner adapter's headerCount, the total count is headers plus items, and each header
 * insertion is announced to observers of the wrapper. The second test detaches the wrapper from
 * one RecyclerView and sets it on another. It then checks that a change to the inner items still
 * reaches the new view as a pending update.
 */
package com.raltevo.simple.lib.adapter

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.raltevo.simple.bean.Language
import com.raltevo.simple.lib.adapter.expand.ExpandAdapter
import com.raltevo.simple.lib.adapter.itembinder2.ItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The language lists put header views (recent languages) above an ItemAdapter: the wrapped
 * adapter learns the header count, so its item positions skip the headers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpandAdapterTest {

    @Test
    fun addingHeadersTellsTheWrappedAdapterHowManyThereAre() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val items = ItemAdapter<Language>()
        items.setItems(listOf(Language("en", "English"), Language("fr", "French")))
        val expand = ExpandAdapter(items)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = expand

        expand.addHeader(View(context))
        expand.addHeader(View(context))

        // Two headers plus two languages give an itemCount of 4, while the inner list still holds
        // only the two items.
        assertEquals(2, items.headerCount)
        assertEquals(4, expand.itemCount)
        assertEquals(listOf("en", "fr"), items.currentList.map { it.language })

        // clearHeaders sets the inner adapter's header count back to 0.
        expand.clearHeaders()
        assertEquals(0, items.headerCount)
    }

    @Test
    fun aListShownOrMovedToAnotherViewHearsOfNewHeadersAndItems() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val items = ItemAdapter<Language>()
        val expand = ExpandAdapter(items)
        val first = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        first.adapter = expand
        val inserted = mutableListOf<Int>()
        // Records only the start position of each inserted range.
        expand.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart }
        })

        // a header added to the list on screen is announced at its row
        expand.addHeader(View(context))
        // The first header is announced as an insert at row 0.
        assertEquals(listOf(0), inserted)

        // the list goes to another view: a change of its items reaches that view
        first.adapter = null
        val second = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        second.adapter = expand
        // Until a first layout completes, hasPendingAdapterUpdates is true anyway, so laying the
        // view out first means the check below passes only if the item change reached this view.
        second.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        second.layout(0, 0, 100, 100)
        items.setItems(listOf(Language("en", "English")))
        assertTrue(second.hasPendingAdapterUpdates())
    }
}
