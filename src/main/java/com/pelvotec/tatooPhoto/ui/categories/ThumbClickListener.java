/*
 * Handles a tap on one thumbnail image. It follows the same rule as a row tap: a pack that is not
 * downloaded opens the update page, any other pack is stored in PathHolder and then passed to the
 * host callback.
 */
package com.pelvotec.tatooPhoto.ui.categories;

import android.view.View;

import com.pelvotec.tatooPhoto.ui.PathHolder;

final class ThumbClickListener
  implements View.OnClickListener
{
  final CategoriesFragment fragment;
  final CategoryItem category;

  ThumbClickListener(CategoriesFragment f, CategoryItem item)
  {
    this.fragment = f;
    this.category = item;
  }

  public final void onClick(View view)
  {
    // No callback means the fragment is detached, so the tap is ignored.
    if (this.fragment.callback != null) {
      if (this.category.downloadState.equals("false")) {
        this.fragment.openUpdatePage();
      }
      else {
        PathHolder.setPath(this.category.key);
        this.fragment.callback.onCategorySelected(this.category);
      }
    }
  }

}
