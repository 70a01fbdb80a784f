package components

import com.google.firebase.components.Component

/** A component in the dependency graph, linked both ways to the nodes it depends on. */
class ComponentNode(val component: Component<*>) {
    val dependencies: MutableSet<ComponentNode> = HashSet()
    val dependents: MutableSet<ComponentNode> = HashSet()
}
