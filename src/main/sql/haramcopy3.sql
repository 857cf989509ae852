-- The bundled database in its plainest form: the tables and columns that DatabaseAccess2 reads,
-- with sample rows written for this app (the Quran's first and last surahs are its own text).
-- The build makes assets/databases/haramcopy3.db from this file with sqlite3.
CREATE TABLE quran (id INTEGER PRIMARY KEY, surah, ayah, arab, arabic_noharokah, surah_name, tafsir);
INSERT INTO quran VALUES (1, 1, 1, 'بِسْمِ اللَّهِ الرَّحْمَنِ الرَّحِيمِ', 'بسم الله الرحمن الرحيم', 'الفاتحة', 'نبدأ القراءة بذكر اسم الله');
INSERT INTO quran VALUES (2, 1, 2, 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'الحمد لله رب العالمين', 'الفاتحة', 'الثناء كله لله مالك الخلق');
INSERT INTO quran VALUES (3, 1, 3, 'الرَّحْمَنِ الرَّحِيمِ', 'الرحمن الرحيم', 'الفاتحة', 'صفتان من صفات الله تدلان على سعة رحمته');
INSERT INTO quran VALUES (4, 1, 4, 'مَالِكِ يَوْمِ الدِّينِ', 'مالك يوم الدين', 'الفاتحة', 'الله وحده المالك يوم الحساب');
INSERT INTO quran VALUES (5, 1, 5, 'إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ', 'إياك نعبد وإياك نستعين', 'الفاتحة', 'نخص الله بالعبادة وبطلب العون');
INSERT INTO quran VALUES (6, 1, 6, 'اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ', 'اهدنا الصراط المستقيم', 'الفاتحة', 'دعاء بالهداية إلى الطريق الواضح');
INSERT INTO quran VALUES (7, 1, 7, 'صِرَاطَ الَّذِينَ أَنْعَمْتَ عَلَيْهِمْ غَيْرِ الْمَغْضُوبِ عَلَيْهِمْ وَلَا الضَّالِّينَ', 'صراط الذين أنعمت عليهم غير المغضوب عليهم ولا الضالين', 'الفاتحة', 'طريق من أنعم الله عليهم لا طريق من ضل');
INSERT INTO quran VALUES (6231, 114, 1, 'قُلْ أَعُوذُ بِرَبِّ النَّاسِ', 'قل أعوذ برب الناس', 'الناس', 'أمر بالالتجاء إلى رب الناس');
INSERT INTO quran VALUES (6232, 114, 2, 'مَلِكِ النَّاسِ', 'ملك الناس', 'الناس', 'هو ملكهم المتصرف فيهم');
INSERT INTO quran VALUES (6233, 114, 3, 'إِلَهِ النَّاسِ', 'إله الناس', 'الناس', 'هو معبودهم الحق');
INSERT INTO quran VALUES (6234, 114, 4, 'مِنْ شَرِّ الْوَسْوَاسِ الْخَنَّاسِ', 'من شر الوسواس الخناس', 'الناس', 'الاستعاذة من شر الموسوس');
INSERT INTO quran VALUES (6235, 114, 5, 'الَّذِي يُوَسْوِسُ فِي صُدُورِ النَّاسِ', 'الذي يوسوس في صدور الناس', 'الناس', 'يلقي الشر في القلوب');
INSERT INTO quran VALUES (6236, 114, 6, 'مِنَ الْجِنَّةِ وَالنَّاسِ', 'من الجنة والناس', 'الناس', 'الموسوس يكون من الجن ومن الناس');

CREATE TABLE mujamul_ghoni (id INTEGER PRIMARY KEY, arab, arabic_noharokah, arabic_meanings, arabic_root);
INSERT INTO mujamul_ghoni VALUES (1, 'كَتَبَ', 'كتب', 'خط الحروف بالقلم|دون الكلام وحفظه', 'كتب');
INSERT INTO mujamul_ghoni VALUES (2, 'مَكْتَبَة', 'مكتبة', 'مكان تجمع فيه الكتب للقراءة', 'كتب');
INSERT INTO mujamul_ghoni VALUES (3, 'أَمَرَ', 'أمر', 'طلب أن يفعل غيره شيئا|كلفه به', 'أمر');
INSERT INTO mujamul_ghoni VALUES (4, 'رَبّ', 'رب', 'المالك والسيد|المربي والمصلح', 'ربب');
INSERT INTO mujamul_ghoni VALUES (5, 'رُبُوبِيَّة', 'ربوبية', 'صفة الرب ومقامه', 'ربب');

CREATE TABLE mujamul_muashiroh (id INTEGER PRIMARY KEY, word, arabic_meanings);
INSERT INTO mujamul_muashiroh VALUES (1, 'كتب', 'كتب الرسالة: خطها بيده');
INSERT INTO mujamul_muashiroh VALUES (2, 'مكتب', 'مكتب: غرفة يعمل فيها الموظف');
INSERT INTO mujamul_muashiroh VALUES (3, 'أمر', 'أمر: طلب فعل شيء');
INSERT INTO mujamul_muashiroh VALUES (4, 'رب', 'رب البيت: صاحبه');

CREATE TABLE mujamul_wasith (id INTEGER PRIMARY KEY, word, arabic_meanings);
INSERT INTO mujamul_wasith VALUES (1, 'كتب', 'كتب الشيء - خطه - جمعه وضمه');
INSERT INTO mujamul_wasith VALUES (2, 'مكتبة', 'مكتبة - مكان الكتب - دكان يبيع الكتب');
INSERT INTO mujamul_wasith VALUES (3, 'أمير', 'أمير - صاحب الأمر - قائد الجند');
INSERT INTO mujamul_wasith VALUES (4, 'رب', 'رب - المالك - المدبر');

CREATE TABLE mujamul_muhith (id INTEGER PRIMARY KEY, word, arabic_meanings);
INSERT INTO mujamul_muhith VALUES (1, 'كتب', 'كتب - خط بالقلم - جمع');
INSERT INTO mujamul_muhith VALUES (2, 'كتبي', 'كتبي - بائع الكتب');
INSERT INTO mujamul_muhith VALUES (3, 'أمر', 'أمر - ضد النهي');
INSERT INTO mujamul_muhith VALUES (4, 'رب', 'رب - السيد - المالك');

CREATE TABLE mujamul_shihah (id INTEGER PRIMARY KEY, word, arabic_meanings);
INSERT INTO mujamul_shihah VALUES (1, 'كتب', 'كتب الكتاب إذا خطه');
INSERT INTO mujamul_shihah VALUES (2, 'كتبة', 'كتبة جمع كاتب');
INSERT INTO mujamul_shihah VALUES (3, 'أمر', 'أمر ضد نهى');
INSERT INTO mujamul_shihah VALUES (4, 'رب', 'رب الشيء مالكه');

CREATE TABLE lisanularab (id INTEGER PRIMARY KEY, arabic_meanings, arab, arabic_noharokah);
INSERT INTO lisanularab VALUES (1, 'كتب الشيء خطه|والكتاب ما يكتب فيه', 'كَتَبَ', 'كتب');
INSERT INTO lisanularab VALUES (2, 'المكتب موضع الكتابة والتعليم', 'مَكْتَب', 'مكتب');
INSERT INTO lisanularab VALUES (3, 'الأمر نقيض النهي', 'أَمَرَ', 'أمر');
INSERT INTO lisanularab VALUES (4, 'الرب المالك والسيد', 'رَبّ', 'رب');

CREATE TABLE ghoribulquran (id INTEGER PRIMARY KEY, word, arabic_meanings, arabic_noharokah, id_surah, surah_name, id_ayah);
INSERT INTO ghoribulquran VALUES (1, 'رَبِّ', 'المالك المدبر', 'رب', 1, 'الفاتحة', 2);
INSERT INTO ghoribulquran VALUES (2, 'الْعَالَمِينَ', 'كل ما سوى الله', 'العالمين', 1, 'الفاتحة', 2);
INSERT INTO ghoribulquran VALUES (3, 'الدِّينِ', 'الجزاء والحساب', 'الدين', 1, 'الفاتحة', 4);
INSERT INTO ghoribulquran VALUES (4, 'الصِّرَاطَ', 'الطريق|السبيل الواضح', 'الصراط', 1, 'الفاتحة', 6);
INSERT INTO ghoribulquran VALUES (5, 'أَعُوذُ', 'ألتجئ وأعتصم', 'أعوذ', 114, 'الناس', 1);
INSERT INTO ghoribulquran VALUES (6, 'بِرَبِّ', 'بمالك', 'برب', 114, 'الناس', 1);
INSERT INTO ghoribulquran VALUES (7, 'الْوَسْوَاسِ', 'الموسوس بالشر', 'الوسواس', 114, 'الناس', 4);
INSERT INTO ghoribulquran VALUES (8, 'الْخَنَّاسِ', 'الذي يختفي ويتأخر', 'الخناس', 114, 'الناس', 4);
