/*
 * Defines the message-centre list states as a sealed set. They are a page of items with a
 * no-more-data flag, an empty result, and an error whose flag defaults to true. Each event stores
 * its creation time in milliseconds, so two events with the same list and flag are still unequal
 * data objects.
 */
package com.raltevo.simple.module.msgcenter.list

sealed class MsgCentreEvent {
    /**
     * 列表有数据 展示列表
     */
    data class ShowMsgList(
        val list: List<Any>,
        val isNoMoreData: Boolean,
        val time: Long = System.currentTimeMillis()
    ) : MsgCentreEvent()

    /**
     * 没有数据 展示空布局
     */
    data class ShowEmptyEvent(
        val list: List<Any>,
        val time: Long = System.currentTimeMillis()
    ) : MsgCentreEvent()

    /**
     * 列表显示undo状态
     */
    data class ShowErrorEvent(
        val list: List<Any>,
        val isNoMoreData: Boolean = true,
        val time: Long = System.currentTimeMillis()
    ) : MsgCentreEvent()
}
