// Stand-in for the merged library's response side that its ad loader (ServiceProvider kind 4,
// created by nothing) is built with; no member of it is called.
package lorveno;

public interface ResponseGateway {
}
