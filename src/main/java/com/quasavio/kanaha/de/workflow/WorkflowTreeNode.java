/*
 * Builds a tree of workflow transitions in which each node holds a workflow, a transition and a
 * type code (N, R or I). addNewNode creates a child and links it back to its parent. The root node
 * alone holds the state shared by the whole tree, a stack of workflow signatures and a recursion
 * flag, and every node reaches it by walking up to the root. loadCallingStack pushes a signature
 * and unloadCallingStack pops the last one, so calls are meant to pair like entering and leaving
 * an embedded workflow.
 */
package com.quasavio.kanaha.de.workflow;

import com.objectview.jdb.JDBPersistentObject;

import java.util.Vector;

public class WorkflowTreeNode  
{
  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  /**
   * Starts with room for two children and grows by two at a time.
   */
  private Vector childrenNodes = new Vector(2,2);
  private WorkflowTreeNode parentNode = null;
  private WorkflowTransition transitionObject;
  
  private Workflow workflowObject;
  public static final String NEXT_TRANSITION_NODE_TYPE = "N";
  public static final String RECOVER_TRANSITION_NODE_TYPE = "R";
  public static final String INITIAL_TRANSITION_NODE_TYPE = "I";
    
  /**
   * Nodes built directly by the constructor, such as a root, keep N, while addNewNode overwrites
   * this for each child.
   */
  private String transitionType = NEXT_TRANSITION_NODE_TYPE;
  /**
   * Only the root's copies of this flag and the stack below are ever read or changed.
   */
  private boolean hasRecursivity = false;
  private Vector workflowCallStack = new Vector ();
    
    
    
    
    public WorkflowTreeNode(Workflow workflow, WorkflowTransition transition) {
        
        workflowObject = workflow;
        transitionObject = transition;
    }
    
    
    public WorkflowTreeNode addNewNode(Workflow workflow, WorkflowTransition newTransition, String transitionType){


        WorkflowTreeNode newNode = null;
        // A null transition adds nothing and the method returns null.
        if ( newTransition!=null ){
            newNode = new WorkflowTreeNode(workflow, newTransition);
            // Set on the new node directly because the constructor takes no type.
            newNode.transitionType = transitionType;
            newNode.setParentNode(this);
            childrenNodes.addElement(newNode);
        }

        return newNode;
    }///~ addNewNode




    /**
     * Returns the node's own Vector, not a copy.
     */
    public Vector getChildrenNodes() {
        return childrenNodes;
    }
    public WorkflowTreeNode getParentNode() {
        return parentNode;
    }
    public WorkflowTransition getTransitionObject() {
        return transitionObject;
    }
       
    public String getTransitionType() {
        return transitionType;
    }
    
    
    public boolean hasRecursivity (){
        return this.root().hasRecursivity;
    }
     
    
    
    protected boolean hasWorkflowInCallingStack(Workflow embeddedWorkflow){
        
        boolean wasAddedBefore = false;
        
        Vector stack = this.root().workflowCallStack;
        // Membership is checked with equals on the signature, not on the workflow object.
        wasAddedBefore = stack.contains(embeddedWorkflow.uniqueSignature ());
        
        if (wasAddedBefore){
            // Once set, the root's flag is never cleared by this class.
            this.root().hasRecursivity= true;
        }
        
        
        return wasAddedBefore;
        
    }
    
    
    public void loadCallingStack(Workflow embeddedWorkflow){
        Vector stack = this.root().workflowCallStack;
        stack.addElement(embeddedWorkflow.uniqueSignature ());
    }


    /**
     * Follows parent links upward, so the cost grows with the node's depth.
     */
    private WorkflowTreeNode root (){
        
        WorkflowTreeNode node = this;
        while (node.parentNode!=null){
            node  = node.parentNode;
        }
        
        return node;
    }
    
    



    
    void setChildrenNodes(Vector newChildrenNodes) {
        childrenNodes = newChildrenNodes;
    }    
    void setParentNode(WorkflowTreeNode newParentNode) {
        parentNode = newParentNode;
    }
    void setTransitionObject(WorkflowTransition newTransitionObject) {
        transitionObject = newTransitionObject;
    }
    
    
    public void unloadCallingStack (){
      
        Vector stack = this.root().workflowCallStack;
        
        // Popping an empty stack does nothing instead of throwing.
        if (stack.size()>0){
            stack.removeElementAt(stack.size()-1);
        }
 
    }
    
}
