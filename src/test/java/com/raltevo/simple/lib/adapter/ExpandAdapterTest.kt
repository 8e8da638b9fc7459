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

        assertEquals(2, items.headerCount)
        assertEquals(4, expand.itemCount)
        assertEquals(listOf("en", "fr"), items.currentList.map { it.language })

        expand.clearHeaders()
        assertEquals(0, items.headerCount)
    }
}
