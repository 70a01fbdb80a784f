// Stand-in for the merged library's ad loader (ServiceProvider kind 4 builds it; nothing creates
// that kind): it holds the four parts it is built with.
package lorveno;

import adclock.TimeSource;
import adstore.AdRepository;

public final class AdLoader {
    public final AdRepository repository;
    public final RequestGateway requestGateway;
    public final ResponseGateway responseGateway;
    public final TimeSource timeSource;

    public AdLoader(AdRepository repository, RequestGateway requestGateway, ResponseGateway responseGateway,
            TimeSource timeSource) {
        this.repository = repository;
        this.requestGateway = requestGateway;
        this.responseGateway = responseGateway;
        this.timeSource = timeSource;
    }
}
