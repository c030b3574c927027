/*
 * Computes which nodes of a tree list are shown and refreshes the icon of each shown node.
 */
package app.ui.widget.tree.model;

import java.util.ArrayList;
import java.util.List;

public class TreeUtils {
    public static List<TreeNode> filterVisible(List<TreeNode> list) {
        ArrayList visibleNodes = new ArrayList();
        for (TreeNode treeNode : list) {
            // Keeps list order: a node is shown when it is a root or its direct parent is
            // expanded, and updateIcon runs only on shown nodes.
            if (treeNode.isRoot() || treeNode.isParentExpanded()) {
                updateIcon(treeNode);
                visibleNodes.add(treeNode);
            }
        }
        return visibleNodes;
    }

    public static void updateIcon(TreeNode treeNode) {
        if (treeNode.getChildren().size() > 0 && treeNode.isExpanded()) {
            treeNode.setIcon(treeNode.expandIcon);
        } else if (treeNode.getChildren().size() > 0 && !treeNode.isExpanded()) {
            treeNode.setIcon(treeNode.collapseIcon);
        } else {
            treeNode.setIcon(-1);
        }
    }
}
