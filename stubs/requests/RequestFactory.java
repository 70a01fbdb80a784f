// Stand-in for the outside legacy ad SDK's request factory type (not served); TapsellHelper only
// names it as a return type.
package requests;

public interface RequestFactory {
}
