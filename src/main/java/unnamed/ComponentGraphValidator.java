/*
 * Checks a list of component definitions for clashing providers and for dependency cycles. Nodes
 * are indexed by provided type and repeatable flag, then each node is linked to the providers of
 * its non-injection dependencies. A topological pass then keeps removing nodes that nothing
 * depends on. If fewer nodes are removed than there are components, the remaining linked nodes go
 * into the thrown message. The pass consumes the dependents sets of every node.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class ComponentGraphValidator {
    // Links every component to the providers of its dependencies and throws when they form a cycle
    public static void validateDependencies(ArrayList components) {
        // Each key pairs a type with the repeatable flag, so repeatable and non-repeatable
        // providers of the same type fall into separate sets.
        HashMap definitionMap = new HashMap(components.size());
        Iterator componentIterator = ((Iterable)components).iterator();

        while(componentIterator.hasNext()) {
            ComponentDefinition componentDefinition = (ComponentDefinition)componentIterator.next();
            GraphNode node = new GraphNode(componentDefinition);
            Iterator typeIterator = ((Iterable)componentDefinition.providedTypes).iterator();

            while(typeIterator.hasNext()) {
                DependencyType type = (DependencyType)typeIterator.next();
                NodeKey key = new NodeKey(type, componentDefinition.isRepeatable);
                if(!definitionMap.containsKey(key)) {
                    definitionMap.put(key, new HashSet());
                }

                Set definitions = (Set)definitionMap.get(key);
                // A second provider under a key is allowed only for repeatable components.
                // Otherwise the clash is reported and the method returns before any cycle check.
                if(!definitions.isEmpty() && !componentDefinition.isRepeatable) {
                    KeyFactory2.reportConflict(type, ".", "Multiple components provide ");
                    return;
                }

                definitions.add(node);
            }
        }

        Iterator valueIterator = definitionMap.values().iterator();

        while(valueIterator.hasNext()) {
            Set definitions = (Set)valueIterator.next();
            Iterator nodeIterator = definitions.iterator();

            while(nodeIterator.hasNext()) {
                GraphNode definitionNode = (GraphNode)nodeIterator.next();
                Iterator dependencyIterator = ((Iterable)definitionNode.component.dependencies).iterator();

                while(dependencyIterator.hasNext()) {
                    Dependency dependency = (Dependency)dependencyIterator.next();
                    if(!dependency.isInjection) {
                        // A type value of 2 looks up the repeatable set for that interface. A
                        // dependency that no component provides finds no set and adds no edge.
                        Set deps = (Set)definitionMap.get(new NodeKey(dependency.anInterface, dependency.type == 2));
                        if(deps != null) {
                            Iterator providerIterator = deps.iterator();

                            while(providerIterator.hasNext()) {
                                GraphNode dependencyNode = (GraphNode)providerIterator.next();
                                definitionNode.dependencies.add(dependencyNode);
                                dependencyNode.dependents.add(definitionNode);
                            }
                        }
                    }
                }
            }
        }

        Set nodes = new HashSet();
        Iterator setIterator = definitionMap.values().iterator();

        while(setIterator.hasNext()) {
            Set definitions = (Set)setIterator.next();
            nodes.addAll(definitions);
        }

        Set readyNodes = new HashSet();
        Iterator candidateIterator = nodes.iterator();

        while(candidateIterator.hasNext()) {
            GraphNode candidate = (GraphNode)candidateIterator.next();
            // An edge from A to B puts B in A's dependencies and A in B's dependents, so nodes
            // with no dependents seed the ready set.
            if(candidate.dependents.isEmpty()) {
                readyNodes.add(candidate);
            }
        }

        int processedCount;
        for(processedCount = 0; !readyNodes.isEmpty(); ++processedCount) {
            GraphNode currentNode = (GraphNode)readyNodes.iterator().next();
            readyNodes.remove(currentNode);
            Iterator neighborIterator = currentNode.dependencies.iterator();

            while(neighborIterator.hasNext()) {
                GraphNode neighbor = (GraphNode)neighborIterator.next();
                // A dependency becomes ready once its last dependent has been processed. Example:
                // A uses B and B uses C, so A is processed first, then B, then C, and the count
                // reaches 3.
                neighbor.dependents.remove(currentNode);
                if(neighbor.dependents.isEmpty()) {
                    readyNodes.add(neighbor);
                }
            }
        }

        // Each component makes one node even when it provides several types, and the node set
        // drops duplicates, so a cycle-free graph reaches exactly the list size.
        if(processedCount != components.size()) {
            ArrayList cycleNodes = new ArrayList();
            candidateIterator = nodes.iterator();

            while(candidateIterator.hasNext()) {
                GraphNode candidate = (GraphNode)candidateIterator.next();
                // Unprocessed nodes with no dependencies of their own, such as a leaf used only by
                // the cycle, are left out of the report.
                if(!candidate.dependents.isEmpty() && !candidate.dependencies.isEmpty()) {
                    cycleNodes.add(candidate.component);
                }
            }

            throw new TaggedStringValue((new StringBuilder()).append("Dependency cycle detected: ").append(Arrays.toString(cycleNodes.toArray())).toString(), (byte)1);
        }
    }
}
