/*
 * Concrete binding for the history layout that finds its own views. The public constructor runs
 * mapBindings with the id table, picks the Group and RecyclerView out of the resulting array for
 * the parent, tags the root and schedules a first rebind. After that, the lifecycle is a single
 * dirty bit that executeBindings clears without updating any view.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import com.zenletia.ycfy.R;

public class FragmentTranslateHistoryBindingImpl extends FragmentTranslateHistoryBinding {

  public static final android.util.SparseIntArray sViewsWithIds;
  // Maps view ids to their index in the bindings array
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.history_list, 1);
    sViewsWithIds.put(R.id.iv_empty_view, 2);
    sViewsWithIds.put(R.id.tv_empty_view, 3);
    sViewsWithIds.put(R.id.empty_group, 4);
  }

  /**
   * The count 5 is the highest table slot, 4, plus one for the root's slot 0; the null means no
   * include layouts are mapped.
   */
  public FragmentTranslateHistoryBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private FragmentTranslateHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[4] holds empty_group and bindings[1] holds history_list, matching the parent's
    // emptyGroup-then-historyRecyclerView order.
    super(bindingComponent, root
        , (androidx.constraintlayout.widget.Group) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // Views without a binding field are still type-checked
    android.widget.ImageView emptyImage = (android.widget.ImageView) bindings[2];
    android.widget.TextView emptyText = (android.widget.TextView) bindings[3];
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it later.
    setRootTag(root);
    // Replaces the all-ones starting value of mDirtyFlags with 0x1 and schedules the first pass;
    // both values are nonzero, so hasPendingBindings is true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
