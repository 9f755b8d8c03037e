// Play Core asset delivery: the service connection manager of AssetPackServiceImpl (service is the bound pack service, null until bound).
package unnamed;

public final class ServiceBinding {
    public AssetModuleService service;
}
