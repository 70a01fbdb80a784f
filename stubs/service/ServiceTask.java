package service;

import app.billboard.ServiceClient;

/* Stands in for a Firebase measurement (play-services-measurement) call on the measurement service; kind 11 hands an upload status record over. */
public final class ServiceTask implements Runnable {
    public final ServiceClient client;
    public final ServiceClient.AppMetadata metadata;
    public final Object payload;
    public final int kind;
    public final boolean flag;

    public ServiceTask(ServiceClient client, ServiceClient.AppMetadata metadata, Object payload, int kind, boolean flag) {
        this.client = client;
        this.metadata = metadata;
        this.payload = payload;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        client.delivered.add(payload);
    }
}
