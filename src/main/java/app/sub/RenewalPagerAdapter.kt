package app.sub

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of the renewal manager, in the order given. */
class RenewalPagerAdapter(
    activity: FragmentActivity,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}

/** Creates the open-record page's adapter once the fragment has a context. */
class OpenRecordContextProvider(
    private val fragment: com.base.subscribe.module.renewal.frag.OpenRecordFrag
) : () -> SubscribeRecordAdapter {
    override fun invoke(): SubscribeRecordAdapter = SubscribeRecordAdapter(fragment.requireContext())
}
