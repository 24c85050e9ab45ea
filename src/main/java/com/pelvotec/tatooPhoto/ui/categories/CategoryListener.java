/*
 * Callback the host activity implements so it receives the category picked in the list.
 */
package com.pelvotec.tatooPhoto.ui.categories;

public interface CategoryListener {
	void onCategorySelected(CategoryItem item);
}
