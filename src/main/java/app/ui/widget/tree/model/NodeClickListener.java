/*
 * Receives the tapped visible node and its position in the list.
 */
package app.ui.widget.tree.model;

public interface NodeClickListener {
    void onItemClick(TreeNode treeNode, int position);
}
