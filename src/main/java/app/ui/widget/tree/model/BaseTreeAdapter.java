package app.ui.widget.tree.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Flattens a two-level tree into a list. visibleNodes is what the ListView shows.
 */
public abstract class BaseTreeAdapter extends BaseAdapter {
    public Context context;
    public int expandIconRes = -1;
    public int collapseIconRes = -1;
    public LayoutInflater inflater;
    public ListView listView;
    public NodeClickListener onItemClickListener;
    public List<TreeNode> rootNodes = new ArrayList();
    public List<TreeNode> allNodes = new ArrayList();
    public List<TreeNode> visibleNodes = new ArrayList();
    public int startLevel = 0;

//    Constructor for BaseTreeAdapter
    public BaseTreeAdapter(ListView listView, Context context, List<TreeNode> list, int startLevel, int expandIconRes, int collapseIconRes) {
        this.expandIconRes = expandIconRes;
        this.collapseIconRes = collapseIconRes;
        this.rootNodes = list;
        this.startLevel = startLevel;
        this.context = context;
        this.listView = listView;
        init();
    }

//    Initializes the adapter
    public final void init() {
        // Runs from the constructor, before subclass fields are assigned. With a null root list it
        // returns before the inflater and click handler are set up, leaving the list empty.
        List<TreeNode> list = this.rootNodes;
        if (list == null) {
            return;
        }
        // Loops through each root node and sets its expand and collapse icons, and adds it to the allNodes list
        for (TreeNode treeNode : list) {
            treeNode.expandIcon = this.expandIconRes;
            treeNode.collapseIcon = this.collapseIconRes;
            this.allNodes.add(treeNode);
            // Only roots and their direct children enter allNodes, each root followed by its
            // children. Deeper nodes are never listed.
            if (!treeNode.isLeaf()) {
                this.allNodes.addAll(treeNode.getChildren());
            }
        }
        // Filters and sets the visible nodes
        this.visibleNodes = TreeUtils.filterVisible(this.allNodes);
        // Initializes the LayoutInflater
        this.inflater = LayoutInflater.from(this.context);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            // Handles item click events (expand/collapse)
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Toggling only changes rows after this one, so position still names the clicked
                // node in the refiltered list.
                toggleNode(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(visibleNodes.get(position), position);
                }
            }
        });
    }

    @Override
    public int getCount() {
        return this.visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return this.visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows expand or collapse.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = createView(this.visibleNodes.get(position), position, convertView, parent);
        // Padding values are in pixels.
        itemView.setPadding(3, 3, 3, 3);
        return itemView;
    }

//    Expands the nodes at the specified positions
    public void checkPositions(int... positions) {
        // Ensures that there are positions to expand
        if (positions != null && positions.length > 0) {
            // Every position is resolved against the list as it stood before this call, and the
            // list is refiltered once afterwards. Leaves are ignored.
            for (int position : positions) {
                // Gets the node at the current position
                TreeNode treeNode = this.visibleNodes.get(position);
                if (treeNode != null && !treeNode.isLeaf()) {
                    treeNode.setExpanded(true);
                }
            }
            this.visibleNodes = TreeUtils.filterVisible(this.allNodes);
            notifyDataSetChanged();
        }
    }

//    Toggles the expanded state of the node at the specified position
    public void toggleNode(int position) {
        // position must be a current visible index, since ArrayList.get throws otherwise.
        TreeNode treeNode = this.visibleNodes.get(position);
        if (treeNode != null && !treeNode.isLeaf()) {
            treeNode.setExpanded(!treeNode.isExpanded());
            this.visibleNodes = TreeUtils.filterVisible(this.allNodes);
            notifyDataSetChanged();
        }
    }

    //    Abstract method to create a view for a node
    public abstract View createView(TreeNode treeNode, int position, View view, ViewGroup viewGroup);

    public List<TreeNode> getAllNodes() {
        // Replaces a null list with an empty one so callers always get a list.
        if (this.allNodes == null) {
            this.allNodes = new ArrayList();
        }
        return this.allNodes;
    }

//    Sets the checked state of a node and its children, then notifies the adapter that the data has changed
    public void setNodeChecked(TreeNode treeNode, boolean checked) {
        // Covers the whole subtree through children, not just the nodes held in allNodes.
        treeNode.setChecked(checked);
        setChildrenChecked(treeNode, checked);
        if (treeNode.getParent() != null) {
            updateParentChecked(treeNode.getParent(), checked);
        }
        notifyDataSetChanged();
    }

    // Recursively sets the checked state of a node's children
    public <T, B> void setChildrenChecked(TreeNode<T, B> treeNode, boolean checked) {
        // Checks if the node is a leaf (has no children)
        if (!treeNode.isLeaf()) {
            treeNode.setChecked(checked);
            for (TreeNode<T, B> child : treeNode.getChildren()) {
                setChildrenChecked(child, checked);
            }
        } else {
            treeNode.setChecked(checked);
        }
    }

    // Recursively updates the checked state of a node's parents
    public final void updateParentChecked(TreeNode treeNode, boolean checked) {
        // Checking marks every ancestor. Unchecking clears an ancestor only when none of its
        // children stay checked, but keeps walking up either way. With A and B checked under P,
        // unchecking A leaves P checked, and unchecking B then clears P.
        if (checked) {
            treeNode.setChecked(checked);
            if (treeNode.getParent() != null) {
                updateParentChecked(treeNode.getParent(), checked);
            }
        } else {
            Iterator it = treeNode.getChildren().iterator();
            boolean hasCheckedChild = false;
            while (it.hasNext()) {
                if (((TreeNode) it.next()).isChecked()) {
                    hasCheckedChild = true;
                }
            }
            if (!hasCheckedChild) {
                treeNode.setChecked(checked);
            }
            if (treeNode.getParent() != null) {
                updateParentChecked(treeNode.getParent(), checked);
            }
        }
    }

}
