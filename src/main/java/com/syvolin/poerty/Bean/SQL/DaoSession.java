/*
 * Builds one DAO per entity type for a single session over one database, and registers each DAO
 * under its entity class. The constructor works in three steps: it clones and scopes each entity's
 * config from the shared map, creates that entity's DAO on the config with this session, and then
 * registers the DAO. That order is needed because each DAO is built on its config and is
 * registered only once it exists. The config fields are kept so clear() can empty every identity
 * scope at once. The getters hand out the DAO instances made in the constructor.
 */
package com.syvolin.poerty.Bean.SQL;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs of all entities and their identity-scope configs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * One DAO per entity, each made once in the constructor and never replaced, since the fields
     * are final. The DAOs made from one session share that session, so callers of the getters all
     * work through the same objects and caches.
     */
    private final AuthorBeanDao authorBeanDao;
    private final CTpoetryBeanDao cTpoetryBeanDao;
    private final CTpoetryTitleBeanDao cTpoetryTitleBeanDao;
    private final ChengYuBeanDao chengYuBeanDao;
    private final ChengYuHistoryBeanDao chengYuHistoryBeanDao;
    private final CommentBeanDao commentBeanDao;
    private final CommentCommentBeanDao commentCommentBeanDao;
    private final DayBeanDao dayBeanDao;
    private final FamousBeanDao famousBeanDao;
    private final HistoryDayBeanDao historyDayBeanDao;
    private final HistoryDetailBeanDao historyDetailBeanDao;
    private final KnowledgeBeanDao knowledgeBeanDao;
    private final KnowledgeHistoryBeanDao knowledgeHistoryBeanDao;
    private final NotesBeanDao notesBeanDao;
    private final PaintBeanDao paintBeanDao;
    private final PaintHistoryBeanDao paintHistoryBeanDao;
    private final PoetryDataBeanDao poetryDataBeanDao;
    private final PoetryStudyBeanDao poetryStudyBeanDao;
    private final StoreBeanDao storeBeanDao;
    private final StudyBeanDao studyBeanDao;
    private final StudyDayBeanDao studyDayBeanDao;
    private final TangBeanDao tangBeanDao;
    private final WordBeanDao wordBeanDao;
    private final WordHistoryBeanDao wordHistoryBeanDao;

    /**
     * These are this session's own copies of the DAO configs, and each holds the identity scope
     * made by initIdentityScope. They are kept as fields and not only passed to the DAOs because
     * clear() needs them afterwards to empty the caches. If the map entries were used directly,
     * two sessions built from the same map would share and overwrite one scope.
     */
    private final DaoConfig authorBeanDaoConfig;
    private final DaoConfig cTpoetryBeanDaoConfig;
    private final DaoConfig cTpoetryTitleBeanDaoConfig;
    private final DaoConfig chengYuBeanDaoConfig;
    private final DaoConfig chengYuHistoryBeanDaoConfig;
    private final DaoConfig commentBeanDaoConfig;
    private final DaoConfig commentCommentBeanDaoConfig;
    private final DaoConfig dayBeanDaoConfig;
    private final DaoConfig famousBeanDaoConfig;
    private final DaoConfig historyDayBeanDaoConfig;
    private final DaoConfig historyDetailBeanDaoConfig;
    private final DaoConfig knowledgeBeanDaoConfig;
    private final DaoConfig knowledgeHistoryBeanDaoConfig;
    private final DaoConfig notesBeanDaoConfig;
    private final DaoConfig paintBeanDaoConfig;
    private final DaoConfig paintHistoryBeanDaoConfig;
    private final DaoConfig poetryDataBeanDaoConfig;
    private final DaoConfig poetryStudyBeanDaoConfig;
    private final DaoConfig storeBeanDaoConfig;
    private final DaoConfig studyBeanDaoConfig;
    private final DaoConfig studyDayBeanDaoConfig;
    private final DaoConfig tangBeanDaoConfig;
    private final DaoConfig wordBeanDaoConfig;
    private final DaoConfig wordHistoryBeanDaoConfig;

    /**
     * daoConfigMap must hold an entry for every one of the 24 DAO classes used below. A missing
     * key makes get return null, and the clone call then throws NullPointerException before any
     * DAO exists. The one scope type applies to all DAOs alike.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for session-wide work such as running code in a transaction.
        // Each DAO takes its database from its config, which is cloned from the map's entry.
        super(db);

        // This clone-then-scope pair repeats for every entity. The clone gives the session a
        // private config, and initIdentityScope then gives it a cache of the chosen kind. For
        // example, with IdentityScopeType.Session, loading AuthorBean key 5 twice returns the same
        // object both times. With IdentityScopeType.None, nothing is cached and each load builds a
        // new object.
        authorBeanDaoConfig = daoConfigMap.get(AuthorBeanDao.class).clone();
        authorBeanDaoConfig.initIdentityScope(type);

        cTpoetryBeanDaoConfig = daoConfigMap.get(CTpoetryBeanDao.class).clone();
        cTpoetryBeanDaoConfig.initIdentityScope(type);

        cTpoetryTitleBeanDaoConfig = daoConfigMap.get(CTpoetryTitleBeanDao.class).clone();
        cTpoetryTitleBeanDaoConfig.initIdentityScope(type);

        chengYuBeanDaoConfig = daoConfigMap.get(ChengYuBeanDao.class).clone();
        chengYuBeanDaoConfig.initIdentityScope(type);

        chengYuHistoryBeanDaoConfig = daoConfigMap.get(ChengYuHistoryBeanDao.class).clone();
        chengYuHistoryBeanDaoConfig.initIdentityScope(type);

        commentBeanDaoConfig = daoConfigMap.get(CommentBeanDao.class).clone();
        commentBeanDaoConfig.initIdentityScope(type);

        commentCommentBeanDaoConfig = daoConfigMap.get(CommentCommentBeanDao.class).clone();
        commentCommentBeanDaoConfig.initIdentityScope(type);

        dayBeanDaoConfig = daoConfigMap.get(DayBeanDao.class).clone();
        dayBeanDaoConfig.initIdentityScope(type);

        famousBeanDaoConfig = daoConfigMap.get(FamousBeanDao.class).clone();
        famousBeanDaoConfig.initIdentityScope(type);

        historyDayBeanDaoConfig = daoConfigMap.get(HistoryDayBeanDao.class).clone();
        historyDayBeanDaoConfig.initIdentityScope(type);

        historyDetailBeanDaoConfig = daoConfigMap.get(HistoryDetailBeanDao.class).clone();
        historyDetailBeanDaoConfig.initIdentityScope(type);

        knowledgeBeanDaoConfig = daoConfigMap.get(KnowledgeBeanDao.class).clone();
        knowledgeBeanDaoConfig.initIdentityScope(type);

        knowledgeHistoryBeanDaoConfig = daoConfigMap.get(KnowledgeHistoryBeanDao.class).clone();
        knowledgeHistoryBeanDaoConfig.initIdentityScope(type);

        notesBeanDaoConfig = daoConfigMap.get(NotesBeanDao.class).clone();
        notesBeanDaoConfig.initIdentityScope(type);

        paintBeanDaoConfig = daoConfigMap.get(PaintBeanDao.class).clone();
        paintBeanDaoConfig.initIdentityScope(type);

        paintHistoryBeanDaoConfig = daoConfigMap.get(PaintHistoryBeanDao.class).clone();
        paintHistoryBeanDaoConfig.initIdentityScope(type);

        poetryDataBeanDaoConfig = daoConfigMap.get(PoetryDataBeanDao.class).clone();
        poetryDataBeanDaoConfig.initIdentityScope(type);

        poetryStudyBeanDaoConfig = daoConfigMap.get(PoetryStudyBeanDao.class).clone();
        poetryStudyBeanDaoConfig.initIdentityScope(type);

        storeBeanDaoConfig = daoConfigMap.get(StoreBeanDao.class).clone();
        storeBeanDaoConfig.initIdentityScope(type);

        studyBeanDaoConfig = daoConfigMap.get(StudyBeanDao.class).clone();
        studyBeanDaoConfig.initIdentityScope(type);

        studyDayBeanDaoConfig = daoConfigMap.get(StudyDayBeanDao.class).clone();
        studyDayBeanDaoConfig.initIdentityScope(type);

        tangBeanDaoConfig = daoConfigMap.get(TangBeanDao.class).clone();
        tangBeanDaoConfig.initIdentityScope(type);

        wordBeanDaoConfig = daoConfigMap.get(WordBeanDao.class).clone();
        wordBeanDaoConfig.initIdentityScope(type);

        // This is the last config prepared. Each DAO below is built on the config set up for it
        // here, so a config must be cloned and scoped before its DAO is created.
        wordHistoryBeanDaoConfig = daoConfigMap.get(WordHistoryBeanDao.class).clone();
        wordHistoryBeanDaoConfig.initIdentityScope(type);

        // Each DAO gets its scoped config and this session. Passing the session lets a DAO reach
        // the session it belongs to rather than standing alone.
        authorBeanDao = new AuthorBeanDao(authorBeanDaoConfig, this);
        cTpoetryBeanDao = new CTpoetryBeanDao(cTpoetryBeanDaoConfig, this);
        cTpoetryTitleBeanDao = new CTpoetryTitleBeanDao(cTpoetryTitleBeanDaoConfig, this);
        chengYuBeanDao = new ChengYuBeanDao(chengYuBeanDaoConfig, this);
        chengYuHistoryBeanDao = new ChengYuHistoryBeanDao(chengYuHistoryBeanDaoConfig, this);
        commentBeanDao = new CommentBeanDao(commentBeanDaoConfig, this);
        commentCommentBeanDao = new CommentCommentBeanDao(commentCommentBeanDaoConfig, this);
        dayBeanDao = new DayBeanDao(dayBeanDaoConfig, this);
        famousBeanDao = new FamousBeanDao(famousBeanDaoConfig, this);
        historyDayBeanDao = new HistoryDayBeanDao(historyDayBeanDaoConfig, this);
        historyDetailBeanDao = new HistoryDetailBeanDao(historyDetailBeanDaoConfig, this);
        knowledgeBeanDao = new KnowledgeBeanDao(knowledgeBeanDaoConfig, this);
        knowledgeHistoryBeanDao = new KnowledgeHistoryBeanDao(knowledgeHistoryBeanDaoConfig, this);
        notesBeanDao = new NotesBeanDao(notesBeanDaoConfig, this);
        paintBeanDao = new PaintBeanDao(paintBeanDaoConfig, this);
        paintHistoryBeanDao = new PaintHistoryBeanDao(paintHistoryBeanDaoConfig, this);
        poetryDataBeanDao = new PoetryDataBeanDao(poetryDataBeanDaoConfig, this);
        poetryStudyBeanDao = new PoetryStudyBeanDao(poetryStudyBeanDaoConfig, this);
        storeBeanDao = new StoreBeanDao(storeBeanDaoConfig, this);
        studyBeanDao = new StudyBeanDao(studyBeanDaoConfig, this);
        studyDayBeanDao = new StudyDayBeanDao(studyDayBeanDaoConfig, this);
        tangBeanDao = new TangBeanDao(tangBeanDaoConfig, this);
        wordBeanDao = new WordBeanDao(wordBeanDaoConfig, this);
        wordHistoryBeanDao = new WordHistoryBeanDao(wordHistoryBeanDaoConfig, this);

        // Registration maps each entity class to its DAO, so session-level generic calls such as
        // insert(entity) or load(AuthorBean.class, key) can find the right DAO from the object's
        // class. An entity class left out here makes those generic calls fail for it, although its
        // getter still works.
        registerDao(AuthorBean.class, authorBeanDao);
        registerDao(CTpoetryBean.class, cTpoetryBeanDao);
        registerDao(CTpoetryTitleBean.class, cTpoetryTitleBeanDao);
        registerDao(ChengYuBean.class, chengYuBeanDao);
        registerDao(ChengYuHistoryBean.class, chengYuHistoryBeanDao);
        registerDao(CommentBean.class, commentBeanDao);
        registerDao(CommentCommentBean.class, commentCommentBeanDao);
        registerDao(DayBean.class, dayBeanDao);
        registerDao(FamousBean.class, famousBeanDao);
        registerDao(HistoryDayBean.class, historyDayBeanDao);
        registerDao(HistoryDetailBean.class, historyDetailBeanDao);
        registerDao(KnowledgeBean.class, knowledgeBeanDao);
        registerDao(KnowledgeHistoryBean.class, knowledgeHistoryBeanDao);
        registerDao(NotesBean.class, notesBeanDao);
        registerDao(PaintBean.class, paintBeanDao);
        registerDao(PaintHistoryBean.class, paintHistoryBeanDao);
        registerDao(PoetryDataBean.class, poetryDataBeanDao);
        registerDao(PoetryStudyBean.class, poetryStudyBeanDao);
        registerDao(StoreBean.class, storeBeanDao);
        registerDao(StudyBean.class, studyBeanDao);
        registerDao(StudyDayBean.class, studyDayBeanDao);
        registerDao(TangBean.class, tangBeanDao);
        registerDao(WordBean.class, wordBeanDao);
        registerDao(WordHistoryBean.class, wordHistoryBeanDao);
    }
    
    /**
     * Empties the identity scope of every DAO in this session, so later loads build objects from
     * the current rows instead of returning cached ones. Use it after rows change outside these
     * DAOs, for example through raw SQL or another session. Otherwise, cached objects with the old
     * values would keep being returned. The DAOs themselves stay usable afterwards.
     */
    public void clear() {
        authorBeanDaoConfig.clearIdentityScope();
        cTpoetryBeanDaoConfig.clearIdentityScope();
        cTpoetryTitleBeanDaoConfig.clearIdentityScope();
        chengYuBeanDaoConfig.clearIdentityScope();
        chengYuHistoryBeanDaoConfig.clearIdentityScope();
        commentBeanDaoConfig.clearIdentityScope();
        commentCommentBeanDaoConfig.clearIdentityScope();
        dayBeanDaoConfig.clearIdentityScope();
        famousBeanDaoConfig.clearIdentityScope();
        historyDayBeanDaoConfig.clearIdentityScope();
        historyDetailBeanDaoConfig.clearIdentityScope();
        knowledgeBeanDaoConfig.clearIdentityScope();
        knowledgeHistoryBeanDaoConfig.clearIdentityScope();
        notesBeanDaoConfig.clearIdentityScope();
        paintBeanDaoConfig.clearIdentityScope();
        paintHistoryBeanDaoConfig.clearIdentityScope();
        poetryDataBeanDaoConfig.clearIdentityScope();
        poetryStudyBeanDaoConfig.clearIdentityScope();
        storeBeanDaoConfig.clearIdentityScope();
        studyBeanDaoConfig.clearIdentityScope();
        studyDayBeanDaoConfig.clearIdentityScope();
        tangBeanDaoConfig.clearIdentityScope();
        wordBeanDaoConfig.clearIdentityScope();
        wordHistoryBeanDaoConfig.clearIdentityScope();
    }

    /**
     * This getter and each one below return the final field assigned in the constructor. They
     * never create a DAO, and they return the same instance for the life of the session. A second
     * session built from the same map has its own DAOs and caches.
     */
    public AuthorBeanDao getAuthorBeanDao() {
        return authorBeanDao;
    }

    public CTpoetryBeanDao getCTpoetryBeanDao() {
        return cTpoetryBeanDao;
    }

    public CTpoetryTitleBeanDao getCTpoetryTitleBeanDao() {
        return cTpoetryTitleBeanDao;
    }

    public ChengYuBeanDao getChengYuBeanDao() {
        return chengYuBeanDao;
    }

    public ChengYuHistoryBeanDao getChengYuHistoryBeanDao() {
        return chengYuHistoryBeanDao;
    }

    public CommentBeanDao getCommentBeanDao() {
        return commentBeanDao;
    }

    public CommentCommentBeanDao getCommentCommentBeanDao() {
        return commentCommentBeanDao;
    }

    public DayBeanDao getDayBeanDao() {
        return dayBeanDao;
    }

    public FamousBeanDao getFamousBeanDao() {
        return famousBeanDao;
    }

    public HistoryDayBeanDao getHistoryDayBeanDao() {
        return historyDayBeanDao;
    }

    public HistoryDetailBeanDao getHistoryDetailBeanDao() {
        return historyDetailBeanDao;
    }

    public KnowledgeBeanDao getKnowledgeBeanDao() {
        return knowledgeBeanDao;
    }

    public KnowledgeHistoryBeanDao getKnowledgeHistoryBeanDao() {
        return knowledgeHistoryBeanDao;
    }

    public NotesBeanDao getNotesBeanDao() {
        return notesBeanDao;
    }

    public PaintBeanDao getPaintBeanDao() {
        return paintBeanDao;
    }

    public PaintHistoryBeanDao getPaintHistoryBeanDao() {
        return paintHistoryBeanDao;
    }

    public PoetryDataBeanDao getPoetryDataBeanDao() {
        return poetryDataBeanDao;
    }

    public PoetryStudyBeanDao getPoetryStudyBeanDao() {
        return poetryStudyBeanDao;
    }

    public StoreBeanDao getStoreBeanDao() {
        return storeBeanDao;
    }

    public StudyBeanDao getStudyBeanDao() {
        return studyBeanDao;
    }

    public StudyDayBeanDao getStudyDayBeanDao() {
        return studyDayBeanDao;
    }

    public TangBeanDao getTangBeanDao() {
        return tangBeanDao;
    }

    public WordBeanDao getWordBeanDao() {
        return wordBeanDao;
    }

    public WordHistoryBeanDao getWordHistoryBeanDao() {
        return wordHistoryBeanDao;
    }

}
