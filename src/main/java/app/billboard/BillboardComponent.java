package app.billboard;

import adapter.AdapterComponent;

/** The billboard network's component, registered under the network's name. */
public interface BillboardComponent extends AdapterComponent {
}
