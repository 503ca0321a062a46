/*
 * Holds a type_grid_item cell's ImageView and name TextView, which ViewUtils.inject in
 * TypeGridAdapter fills from iv_img and tv_name.
 */
package com.soltario.jinfans.modules.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.soltario.jinfans.R;

class TypeGridViewHolder {
    final TypeGridAdapter adapter;
    @ViewInject(R.id.iv_img)
    ImageView imageView;
    @ViewInject(R.id.tv_name)
    TextView nameView;

    TypeGridViewHolder(TypeGridAdapter adapter){
        this.adapter = adapter;
    }
}
