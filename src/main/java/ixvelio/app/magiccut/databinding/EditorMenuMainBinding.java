/*
 * Holds direct references to the editor main menu's views so callers can reach them without
 * repeated lookups; every reference is fixed at construction and getRoot returns the menu view
 * itself.
 */
package ixvelio.app.magiccut.databinding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import ixvelio.app.magiccut.customview.LayerActionItemView;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView;
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyRecyclerView;

public final class EditorMenuMainBinding implements ViewBinding {
  private final EditorMenuMainView rootView;
  public final LayerActionItemView btnAddText;
  public final LayerActionItemView btnInsert;
  public final LayerActionItemView btnResize;
  public final LinearLayout layoutAction;
  public final EditorMainMenuEpoxyRecyclerView rcvLayer;
  /**
   * Stored exactly as given and never read inside this class; its meaning comes from whoever
   * constructs the binding.
   */
  public final int layoutType;

  /**
   * Takes every view ready-made and does no lookup or null check, so the caller must already have
   * found each view.
   */
  public EditorMenuMainBinding(EditorMenuMainView rootView, LayerActionItemView btnAddText, LayerActionItemView btnInsert, LayerActionItemView btnResize, LinearLayout layoutAction, EditorMainMenuEpoxyRecyclerView rcvLayer, int layoutType) {
    this.rootView = rootView;
    this.btnAddText = btnAddText;
    this.btnInsert = btnInsert;
    this.btnResize = btnResize;
    this.layoutAction = layoutAction;
    this.rcvLayer = rcvLayer;
    this.layoutType = layoutType;
  }

  @Override
  public EditorMenuMainView getRoot() {
    return rootView;
  }
}
