/*
 * A generic tree node holding an id and a parent id of type T, an attached bean of type B, display
 * data, and check and expand state. Parent and child links are plain fields, which TreeUtils and
 * the adapters read to decide visibility, icons and how check state spreads.
 */
package app.ui.widget.tree.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TreeNode<T, B> implements Serializable {
    public B bean;
    public int collapseIcon;
    /**
     * Created empty by the constructor, and isLeaf calls size() on it, so it must not be set to
     * null.
     */
    public List<TreeNode> children;
    public int count;
    public int expandIcon;
    public boolean expanded;
    public T id;
    public boolean isNewAdd;
    /**
     * -1 means no icon, and TreeUtils.updateIcon overwrites this value from expandIcon or
     * collapseIcon.
     */
    public int icon;
    public boolean isChecked;
    public int level;
    public String name;
    public TreeNode parent;
    public String path;
    public T pId;
    public long size;
    public int type;
    public int peopleCount = 0;

    public void setPath(String path) {
        this.path = path;
    }

    public void setPId(T pId) {
        this.pId = pId;
    }

    public long getSize() {
        return this.size;
    }

    public List<TreeNode> getChildren() {
        return this.children;
    }

    public int getIcon() {
        return this.icon;
    }

    public T getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public TreeNode getParent() {
        return this.parent;
    }

    public String getPath() {
        return this.path;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public boolean isLeaf() {
        return this.children.size() == 0;
    }

    /**
     * Roots return false here, which is why TreeUtils.filterVisible tests isRoot separately.
     */
    public boolean isParentExpanded() {
        if (this.parent == null) {
            return false;
        }
        return this.parent.isExpanded();
    }

    public boolean isRoot() {
        return this.parent == null;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Every node starts collapsed and unchecked, with no icons and with isNewAdd true.
     */
    public TreeNode() {
        this.expandIcon = -1;
        this.collapseIcon = -1;
        this.expanded = false;
        this.icon = -1;
        this.children = new ArrayList();
        this.isNewAdd = true;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Prints the parent through its own toString, so the output repeats the whole ancestor chain
     * up to the root.
     */
    public String toString() {
        return "Node{bean=" + this.bean + ", id=" + this.id + ", pId=" + this.pId + ", name='" + this.name + ", level=" + this.level + ", icon=" + this.icon + ", parent=" + this.parent + ", isChecked=" + this.isChecked + ", isNewAdd=" + this.isNewAdd + ", count=" + this.count + ", isPeople=" + this.peopleCount + ", path=" + this.path + '}';
    }

    /**
     * Collapsing cascades to every descendant, but expanding changes only this node. Example:
     * collapsing A while its child B is expanded also collapses B, so expanding A again shows B
     * closed.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (!expanded) {
            Iterator<TreeNode> it = this.children.iterator();
            while (it.hasNext()) {
                it.next().setExpanded(expanded);
            }
        }
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(T id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(TreeNode treeNode) {
        this.parent = treeNode;
    }
}
