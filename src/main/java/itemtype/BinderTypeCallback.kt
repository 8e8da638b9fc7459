package itemtype

import com.raltevo.simple.lib.adapter.itembinder2.IBinder
import com.raltevo.simple.lib.adapter.itembinder2.IViewItemTypeCallback

/**
 * The view-type entry ItemAdapter keeps per item class: it holds the binder whose layout id is that
 * class's view type.
 */
class BinderTypeCallback(val binder: IBinder<*>) : IViewItemTypeCallback<Any>
