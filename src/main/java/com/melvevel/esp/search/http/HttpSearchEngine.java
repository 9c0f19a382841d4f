package com.melvevel.esp.search.http;

import com.melvevel.esp.search.SearchEngineException;
import com.melvevel.esp.search.query.BaseParameter;
import com.melvevel.esp.search.query.IQuery;
import com.melvevel.esp.search.query.NoSuchParameterException;
import com.melvevel.esp.search.query.Query;
import com.melvevel.esp.search.result.IQueryResult;
import com.melvevel.esp.search.result.IResultParser;
import com.melvevel.esp.search.result.ParseException;
import com.melvevel.esp.search.result.ParseUtils;
import com.melvevel.esp.search.result.TextResultParser;
import com.melvevel.esp.search.view.IResultView;
import com.melvevel.esp.search.view.ISearchView;
import com.melvevel.esp.search.view.SearchViewException;
import com.melvevel.esp.search.view.SearchViewReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Semaphore;

/**
 * Search engine that talks HTTP to one query/result server. The server answers three requests,
 * each sent as GET or POST:
 * <ul>
 * <li><code>/views</code>: the names of its search views, one a line;
 * <li><code>/view?view=name</code>: the view's XML, read by {@link SearchViewReader};
 * <li><code>/search?</code>parameters: a result in the text format that
 * {@link TextResultParser} reads.
 * </ul>
 */
public class HttpSearchEngine
    extends AbstractSearchEngine
{
    //--------------------------------------------------------------------------
    // CONSTANTS
    //--------------------------------------------------------------------------

    /** Path of the searches. */
    private static final String SEARCH_PATH = "/search";

    /** Path of the view list. */
    private static final String VIEWS_PATH = "/views";

    /** Path of a view's XML. */
    private static final String VIEW_PATH = "/view";

    //--------------------------------------------------------------------------
    // ATTRIBUTES
    //--------------------------------------------------------------------------

    /** The server's base URL. */
    private final URL url;

    /** Send requests as POST rather than GET. */
    private final boolean usePost;

    /** The view searched, or null. */
    private final ISearchView view;

    /** The connection limit handed to the engines of fetched views. */
    private final int maxConnections;

    /** The factory that made this engine, or null. */
    private final HttpSearchFactory factory;

    /** Caps the requests in flight when maxConnections is above 0, else null. */
    private final Semaphore slots;

    /** Connect and read timeout in milliseconds, 0 for none. */
    private final int timeout;

    /** The proxy requests go through. */
    private final Proxy proxy;

    /** The connections in flight. */
    private final Set connections = Collections.synchronizedSet(new HashSet());

    //--------------------------------------------------------------------------
    // CONSTRUCTION
    //--------------------------------------------------------------------------

    /**
     * Constructor. The factory's timeout (milliseconds) and proxy (host:port) properties apply
     * where set.
     * @param url               the server's base URL.
     * @param usePost           send requests as POST rather than GET.
     * @param view              the view searched, or null.
     * @param maxConnections    the most requests in flight, or 0 or less for no limit.
     * @param factory           the factory, or null.
     */
    public HttpSearchEngine(URL url, boolean usePost, ISearchView view,
                            int maxConnections, HttpSearchFactory factory)
    {
        this.url = url;
        this.usePost = usePost;
        this.view = view;
        this.maxConnections = maxConnections;
        this.factory = factory;
        slots = maxConnections > 0 ? new Semaphore(maxConnections, true) : null;
        String t = property(HttpSearchFactory.TIMEOUT_PROPERTY);
        timeout = t == null ? 0 : Integer.parseInt(t.trim());
        String[] hostport = ParseUtils.split(property(HttpSearchFactory.HTTP_PROXY_PROPERTY), ":");
        if (hostport.length == 0)
        {
            proxy = Proxy.NO_PROXY;
        }
        else if (hostport.length == 2)
        {
            proxy = new Proxy(Proxy.Type.HTTP,
                new InetSocketAddress(hostport[0], Integer.parseInt(hostport[1])));
        }
        else
        {
            throw new IllegalArgumentException("Illegal value in " +
                HttpSearchFactory.HTTP_PROXY_PROPERTY + " property");
        }
    }

    private String property(String name)
    {
        return factory == null ? null : factory.getProperty(name);
    }

    //--------------------------------------------------------------------------
    // VIEWS
    //--------------------------------------------------------------------------

    /**
     * @return the names of the server's search views.
     * @throws SearchEngineException if the list could not be fetched.
     */
    public String[] getViewList()
        throws SearchEngineException
    {
        try
        {
            return ParseUtils.split(new String(request(url, usePost, VIEWS_PATH, ""), "utf-8"), "\n");
        }
        catch (IOException e)
        {
            throw new HttpSearchEngineException("Could not fetch the view list from " + url, e);
        }
    }

    /**
     * Fetch a view from this engine's server; the view searches through one engine per query
     * server of the factory.
     * @param name  the view name.
     * @return the view.
     * @throws SearchEngineException if the view could not be fetched or read.
     */
    public ISearchView getView(String name)
        throws SearchEngineException
    {
        List urls = new ArrayList();
        for (Iterator i = factory.getEngines().iterator(); i.hasNext();)
        {
            urls.add(((HttpSearchEngine) i.next()).url);
        }
        return bind(fetchView(name, url, usePost), urls, usePost);
    }

    /**
     * Fetch a view from the given server; the view searches through that server.
     * @param name      the view name.
     * @param url       the server's base URL.
     * @param usePost   send requests as POST rather than GET.
     * @return the view.
     * @throws SearchEngineException if the view could not be fetched or read.
     */
    public ISearchView getView(String name, URL url, boolean usePost)
        throws SearchEngineException
    {
        return bind(fetchView(name, url, usePost), Collections.singletonList(url), usePost);
    }

    private ISearchView fetchView(String name, URL base, boolean post)
        throws SearchEngineException
    {
        try
        {
            byte[] xml = request(base, post, VIEW_PATH,
                BaseParameter.VIEW + "=" + URLEncoder.encode(name, "utf-8"));
            return SearchViewReader.read(new ByteArrayInputStream(xml), factory);
        }
        catch (IOException e)
        {
            throw new HttpSearchEngineException("Could not fetch search view " + name + " from " + base, e);
        }
        catch (SearchViewException e)
        {
            throw new HttpSearchEngineException("Could not read search view " + name + " from " + base, e);
        }
    }

    /**
     * Hands the view one engine per server, each bound to the view.
     */
    private ISearchView bind(ISearchView v, List urls, boolean post)
    {
        List list = new ArrayList();
        for (Iterator i = urls.iterator(); i.hasNext();)
        {
            list.add(new HttpSearchEngine((URL) i.next(), post, v, maxConnections, factory));
        }
        v.initEngines(list);
        return v;
    }

    //--------------------------------------------------------------------------
    // SEARCH
    //--------------------------------------------------------------------------

    public IQueryResult search(IQuery query)
        throws SearchEngineException, IOException
    {
        process(query);
        TextResultParser parser = newDefaultResultParser(encoding(query), resultView());
        byte[] answer = request(url, usePost, SEARCH_PATH, getRequestParams(query));
        IQueryResult result;
        try
        {
            result = parser.parse(new ByteArrayInputStream(answer));
        }
        catch (ParseException e)
        {
            throw new HttpSearchEngineException("Could not parse the result from " + url, e);
        }
        parser.process(query, result, this);
        return result;
    }

    public List retrieveDocSums(IQuery query, int offset, int length)
        throws SearchEngineException, IOException
    {
        Query block = new Query(query);
        block.setOffset(offset);
        block.setHits(length);
        byte[] answer = request(url, usePost, SEARCH_PATH, getRequestParams(block));
        try
        {
            return newDefaultResultParser(encoding(block), resultView())
                .parseDocs(new ByteArrayInputStream(answer));
        }
        catch (ParseException e)
        {
            throw new HttpSearchEngineException("Could not parse the documents from " + url, e);
        }
    }

    /**
     * The parameters sent for the query: its own, and the view's name when the engine is bound to
     * a view. Values are encoded by the factory's encoder, or else URL encoded in the query's
     * encoding.
     */
    public String getRequestParams(IQuery query)
    {
        String encoding = encoding(query);
        StringBuffer sb = new StringBuffer();
        try
        {
            for (Iterator i = query.parameterNames(); i.hasNext();)
            {
                String name = (String) i.next();
                appendParam(sb, name, query.getStringParameter(name), encoding);
            }
        }
        catch (NoSuchParameterException e)
        {
            // The names come from the query itself.
            throw new IllegalStateException("Internal error: " + e);
        }
        if (view != null && !query.hasParameter(BaseParameter.VIEW))
        {
            appendParam(sb, BaseParameter.VIEW, view.getName(), encoding);
        }
        return sb.toString();
    }

    private void appendParam(StringBuffer sb, String name, String value, String encoding)
    {
        DSURLEncoder encoder = factory == null ? null : factory.getEncoder();
        sb.append(sb.length() > 0 ? "&" : "").append(name).append('=').append(encoder == null ?
            URLEncoder.encode(value, Charset.forName(encoding)) : encoder.encode(value, encoding));
    }

    private static String encoding(IQuery query)
    {
        try
        {
            return query.getStringParameter(BaseParameter.ENCODING);
        }
        catch (NoSuchParameterException e)
        {
            return IResultParser.DEFAULT_ENCODING;
        }
    }

    private IResultView resultView()
    {
        return view == null ? null : view.getResultSpecification().getDefaultResultView();
    }

    //--------------------------------------------------------------------------
    // HTTP
    //--------------------------------------------------------------------------

    /**
     * Send a request and read the whole answer.
     * @throws IOException                  if the server can't be reached or read.
     * @throws HttpSearchEngineException    if the server answers with an error status.
     */
    private byte[] request(URL base, boolean post, String path, String params)
        throws IOException, HttpSearchEngineException
    {
        URL target = new URL(base, post || params.length() == 0 ? path : path + "?" + params);
        if (slots != null)
        {
            slots.acquireUninterruptibly();
        }
        HttpURLConnection conn = null;
        try
        {
            conn = (HttpURLConnection) target.openConnection(proxy);
            connections.add(conn);
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            if (post)
            {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(params.getBytes("utf-8"));
                out.close();
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK)
            {
                throw new HttpSearchEngineException("HTTP " + status + " " +
                    conn.getResponseMessage() + " from " + target);
            }
            InputStream in = conn.getInputStream();
            try
            {
                return in.readAllBytes();
            }
            finally
            {
                in.close();
            }
        }
        finally
        {
            connections.remove(conn);
            if (slots != null)
            {
                slots.release();
            }
        }
    }

    /**
     * @return true if the server answers the view list.
     */
    public boolean isUp()
    {
        try
        {
            request(url, usePost, VIEWS_PATH, "");
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Close the connections in flight.
     */
    public void closeConnections()
    {
        synchronized (connections)
        {
            for (Iterator i = connections.iterator(); i.hasNext();)
            {
                ((HttpURLConnection) i.next()).disconnect();
            }
            connections.clear();
        }
    }

    protected String subclassToString()
    {
        return url + (usePost ? " POST" : " GET") + (view == null ? "" : " view: " + view.getName());
    }
}
