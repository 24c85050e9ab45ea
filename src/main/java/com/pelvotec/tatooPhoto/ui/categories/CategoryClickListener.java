/*
 * Handles a click on a whole category row. A pack whose downloadState is "false" sends the user to
 * the update page. Any other pack is stored in PathHolder as the current path and then passed to
 * the host's onCategorySelected.
 */
package com.pelvotec.tatooPhoto.ui.categories;

import android.view.View;

import com.pelvotec.tatooPhoto.ui.PathHolder;

final class CategoryClickListener
  implements View.OnClickListener
{
  final CategoriesFragment fragment;
  final CategoryItem category;

  CategoryClickListener(CategoriesFragment f, CategoryItem item)
  {
    this.fragment = f;
    this.category = item;
  }

  public final void onClick(View view)
  {
    // Ignores clicks after onDetach has cleared the callback.
    if (this.fragment.callback != null) {
      if (this.category.downloadState.equals("false"))

        this.fragment.openUpdatePage();
      else {
        PathHolder.setPath(this.category.key);
        this.fragment.callback.onCategorySelected(this.category);
      }
    }
  }

}
