package ixvelio.app.magiccut.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Hand-written view binding of editor_menu_main.xml. EditorMenuMainView builds it (layoutType 4). */
public final class EditorMenuMainBinding implements ViewBinding {
  @NonNull private final ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView rootView;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView btnAddText;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView btnInsert;
  @NonNull public final ixvelio.app.magiccut.customview.LayerActionItemView btnResize;
  @NonNull public final android.widget.LinearLayout layoutAction;
  @NonNull public final ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyRecyclerView rcvLayer;
  public final int layoutType;

  public EditorMenuMainBinding(@NonNull ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView rootView, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView btnAddText, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView btnInsert, @NonNull ixvelio.app.magiccut.customview.LayerActionItemView btnResize, @NonNull android.widget.LinearLayout layoutAction, @NonNull ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyRecyclerView rcvLayer, int layoutType) {
    this.rootView = rootView;
    this.btnAddText = btnAddText;
    this.btnInsert = btnInsert;
    this.btnResize = btnResize;
    this.layoutAction = layoutAction;
    this.rcvLayer = rcvLayer;
    this.layoutType = layoutType;
  }

  @Override
  @NonNull
  public ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView getRoot() {
    return rootView;
  }
}
