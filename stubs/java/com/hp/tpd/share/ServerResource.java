// Stand-in for the web host (not available here): loads the registered logic modules, serves each
// module method as GET or POST /{Interface}/{method} and starts the service on 127.0.0.1.
package com.hp.tpd.share;

import com.hp.tpd.share.logic.module.ApiVersion;
import com.hp.tpd.share.logic.module.LogicModule;
import com.hp.tpd.share.resteasy.filters.ClientSessionData;
import com.hp.tpd.share.resteasy.filters.ClientSessionDataStore;
import com.sun.net.httpserver.HttpServer;
import org.codehaus.jackson.map.ObjectMapper;
import org.jboss.resteasy.plugins.server.sun.http.SunHttpJaxrsServer;
import org.jboss.resteasy.spi.ResteasyDeployment;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.ParameterizedType;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

@Path("/")
public class ServerResource {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static List<LogicModule> modules;

    /** The registered module that implements the given logic interface. */
    public static synchronized <T> T getLogicModule(ApiVersion version, Class<T> type) {
        if (modules == null) {
            modules = new ArrayList<>();
            ServiceLoader.load(LogicModule.class).forEach(modules::add);
        }
        for (LogicModule module : modules) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        return null;
    }

    @GET
    @Path("{api}/{method}")
    public Response get(@PathParam("api") String api, @PathParam("method") String method,
                        @Context UriInfo uriInfo, @Context HttpHeaders headers) {
        return call(api, method, uriInfo, headers, null);
    }

    @POST
    @Path("{api}/{method}")
    public Response post(@PathParam("api") String api, @PathParam("method") String method,
                         @Context UriInfo uriInfo, @Context HttpHeaders headers, String body) {
        return call(api, method, uriInfo, headers, body);
    }

    private Response call(String api, String methodName, UriInfo uriInfo, HttpHeaders headers, String body) {
        String token = headers.getHeaderString("X-Session-Token");
        Map<String, String> sessionHeaders = new HashMap<>();
        headers.getRequestHeaders().forEach((name, values) -> sessionHeaders.put(name, values.get(0)));
        ClientSessionDataStore.INSTANCE.setSessionData(new ClientSessionData(token, sessionHeaders));
        try {
            Object module = findModule(api);
            if (module == null) {
                return json(404, error("No logic module " + api));
            }
            MultivaluedMap<String, String> query = uriInfo.getQueryParameters();
            Method method = findMethod(module.getClass(), methodName, query.keySet());
            if (method == null) {
                return json(404, error("No method " + api + "." + methodName + " for parameters " + query.keySet()));
            }
            Parameter[] parameters = method.getParameters();
            Object[] args = new Object[parameters.length];
            for (int i = 0; i < parameters.length; i++) {
                args[i] = argument(parameters[i], query, uriInfo, token, body);
            }
            Object result = method.invoke(module, args);
            return result == null ? Response.noContent().build() : json(200, MAPPER.writeValueAsString(result));
        } catch (InvocationTargetException e) {
            return failure(e.getCause());
        } catch (Exception e) {
            return failure(e);
        } finally {
            ClientSessionDataStore.INSTANCE.clear();
        }
    }

    private static Object findModule(String api) {
        getLogicModule(ApiVersion.LATEST, LogicModule.class);
        for (LogicModule module : modules) {
            for (Class<?> type : module.getClass().getInterfaces()) {
                if (type.getSimpleName().equals(api)) {
                    return module;
                }
            }
        }
        return null;
    }

    /** The method whose named (query) parameters are exactly those given, else the closest that takes them all. */
    private static Method findMethod(Class<?> type, String name, Collection<String> given) {
        Method best = null;
        int bestMissing = Integer.MAX_VALUE;
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(name) || method.isBridge()) {
                continue;
            }
            List<String> named = new ArrayList<>();
            for (Parameter parameter : method.getParameters()) {
                if (isNamed(parameter)) {
                    named.add(parameter.getName());
                }
            }
            int missing = named.size() - given.size();
            if (named.containsAll(given) && missing < bestMissing) {
                best = method;
                bestMissing = missing;
            }
        }
        return best;
    }

    /** A parameter filled from the query string, as opposed to the base URI, the token or the body. */
    private static boolean isNamed(Parameter parameter) {
        Class<?> type = parameter.getType();
        if (type == URI.class || type == UriInfo.class || isToken(parameter)) {
            return false;
        }
        return type.isPrimitive() || type.isEnum() || Number.class.isAssignableFrom(type) || type == String.class
                || type == Boolean.class || Collection.class.isAssignableFrom(type) || type.isArray();
    }

    private static boolean isToken(Parameter parameter) {
        return parameter.getName().equals("sessionToken") || parameter.getName().equals("xAuthToken");
    }

    private static Object argument(Parameter parameter, MultivaluedMap<String, String> query, UriInfo uriInfo,
                                   String token, String body) throws Exception {
        Class<?> type = parameter.getType();
        List<String> values = query.get(parameter.getName());
        if (values == null) {
            if (type == URI.class) {
                return uriInfo.getBaseUri();
            } else if (type == UriInfo.class) {
                return uriInfo;
            } else if (isToken(parameter)) {
                return token;
            } else if (!isNamed(parameter) && body != null && !body.isEmpty()) {
                // A model interface (web.v1.model.XV1) is read into its wrapper (web.v1.wrappers.XWrapperV1).
                Class<?> read = type.isInterface() ? Class.forName(type.getName()
                        .replace(".model.", ".wrappers.").replaceAll("V1$", "WrapperV1")) : type;
                return MAPPER.readValue(body, read);
            }
            return type.isPrimitive() ? convert(type, type == boolean.class ? "false" : "0") : null;
        }
        List<String> items = new ArrayList<>();
        for (String value : values) {
            items.addAll(Arrays.asList(value.split(",")));
        }
        if (Collection.class.isAssignableFrom(type)) {
            Class<?> item = (Class<?>) ((ParameterizedType) parameter.getParameterizedType()).getActualTypeArguments()[0];
            List<Object> list = new ArrayList<>();
            for (String value : items) {
                list.add(convert(item, value));
            }
            return list;
        } else if (type.isArray()) {
            Object array = java.lang.reflect.Array.newInstance(type.getComponentType(), items.size());
            for (int i = 0; i < items.size(); i++) {
                java.lang.reflect.Array.set(array, i, convert(type.getComponentType(), items.get(i)));
            }
            return array;
        }
        return convert(type, values.get(0));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Class<?> type, String value) {
        if (type == String.class) {
            return value;
        } else if (type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, value);
        } else if (type == int.class || type == Integer.class) {
            return Integer.valueOf(value);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(value);
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(value);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(value);
        }
        throw new IllegalArgumentException("Cannot convert " + value + " to " + type.getSimpleName());
    }

    private static Response failure(Throwable e) {
        if (e instanceof BaseException) {
            BaseException be = (BaseException) e;
            Map<String, Object> entity = new HashMap<>();
            entity.put("message", be.getMessage());
            entity.put("extendedMessage", be.getExtendedErrorMessage());
            return json(be.getStatus(), entity);
        }
        int status = e instanceof IllegalArgumentException ? 400 : 500;
        return json(status, error(String.valueOf(e)));
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> entity = new HashMap<>();
        entity.put("message", message);
        return entity;
    }

    private static Response json(int status, Object entity) {
        try {
            String text = entity instanceof String ? (String) entity : MAPPER.writeValueAsString(entity);
            return Response.status(status).type("application/json").entity(text).build();
        } catch (Exception e) {
            return Response.status(500).entity(String.valueOf(e)).build();
        }
    }

    /** Starts the service: arguments [array data file] [port], or -Dtpd.arrays.file and -Dport. */
    public static SunHttpJaxrsServer start(String arraysFile, int port) throws Exception {
        System.setProperty("tpd.arrays.file", arraysFile);
        SunHttpJaxrsServer server = new SunHttpJaxrsServer();
        server.setHttpServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        ResteasyDeployment deployment = new ResteasyDeployment();
        deployment.getResources().add(new ServerResource());
        server.setDeployment(deployment);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        String file = args.length > 0 ? args[0] : System.getProperty("tpd.arrays.file", "stubs/arrays.json");
        int port = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("port", "8080"));
        start(file, port);
        System.out.println("Serving " + file + " on http://127.0.0.1:" + port + "/");
    }
}
