package com.pelvotec.tatooPhoto.ui.categories;

/**
 * Implemented by the activity hosting CategoriesFragment. It is called after the selected key has
 * been stored.
 */
public abstract interface CategoryListener {
	public abstract void onCategorySelected(CategoryItem item);
}
