/*
 * Abstract binding for the smear-translation guide layout. It exposes the layout's
 * LinearLayoutCompat container as a field and inflates the layout through DataBindingUtil.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSmearTranslationGuideLayoutBinding
  extends ViewDataBinding
{
  /**
   * No observable fields are tracked, which matches the 0 passed to the superclass constructor.
   */
  public static final int LOCAL_FIELD_COUNT = 0;
  public final LinearLayoutCompat container;
  
  public FragmentSmearTranslationGuideLayoutBinding(Object bindingComponent, View root, LinearLayoutCompat container)
  {
    super(bindingComponent, root, 0);
    this.container = container;
  }

  /**
   * root may be null; attachToRoot decides whether the inflated view is added to it.
   */
  public static FragmentSmearTranslationGuideLayoutBinding inflate(android.view.LayoutInflater inflater,
      android.view.ViewGroup root, boolean attachToRoot)
  {
    return androidx.databinding.DataBindingUtil.inflate(inflater,
        com.zenletia.ycfy.R.layout.fragment_smear_translation_guide_layout, root, attachToRoot);
  }
}
