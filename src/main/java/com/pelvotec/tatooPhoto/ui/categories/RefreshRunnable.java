/*
 * Drives the step-by-step filling of the category list through the fragment's shared handler,
 * index and list.
 */
package com.pelvotec.tatooPhoto.ui.categories;

import android.widget.RelativeLayout;

// Adds one category row per tick until every category is shown.
final class RefreshRunnable
  implements Runnable
{
  final CategoriesFragment fragment;

  RefreshRunnable(CategoriesFragment f)
  {
    this.fragment = f;
  }

  public final void run()
  {
    // The next tick is queued before the row is built, so the stopRefresh calls below can cancel
    // it. With 3 categories, rows are added at 0, 60 and 120 ms, and after the third, currentIndex
    // 3 ends the loop.
    this.fragment.handler.postDelayed(this.fragment.refreshTask, 60L);

    int index = this.fragment.currentIndex;

    if (this.fragment.categories.size() > index) {
      CategoryItem category = (CategoryItem)this.fragment.categories.get(index);

      RelativeLayout item = new RelativeLayout(this.fragment.getActivity());

      item.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
        CategoriesFragment.itemHeight));

      this.fragment.buildCategoryRow(item, category);
      this.fragment.itemsContainer.addView(item);

      this.fragment.currentIndex += 1;
      if (this.fragment.currentIndex >= this.fragment.categories.size()) {
        this.fragment.stopRefresh();
      }
    } else {
      // An empty list, or an index already past the end, stops on the first tick without adding
      // anything.
      this.fragment.stopRefresh();
    }
  }

}
