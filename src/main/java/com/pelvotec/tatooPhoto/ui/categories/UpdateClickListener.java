/*
 * Opens the update page when the download icon of a pack that is not downloaded is tapped.
 */
package com.pelvotec.tatooPhoto.ui.categories;

import android.view.View;

final class UpdateClickListener
  implements View.OnClickListener
{
  final CategoriesFragment fragment;

  UpdateClickListener(CategoriesFragment f)
  {
    this.fragment = f;
  }

  public final void onClick(View arg0)
  {
    this.fragment.openUpdatePage();
  }
}
